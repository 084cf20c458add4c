// Stand-in for the Trusted Web Activity helper library's delegation service. The relay of the web
// app's notifications from the browser is not rebuilt: a bind hands back no interface.
package twa;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class TwaDelegationService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
