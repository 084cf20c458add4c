package com.melvolor.donghanh.chame;

import twa.TwaDelegationService;

/**
 * Delegation service that relies entirely on the base implementation.
 */
public class DelegationService extends TwaDelegationService {

    /**
     * Adds no creation steps beyond those of the base service.
     */
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
