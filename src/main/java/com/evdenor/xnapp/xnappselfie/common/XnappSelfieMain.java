/*
 * Keeps one lazily created session object holding the principle's parameters and the distributor
 * id, which the hierarchy queries filter by.
 */
package com.evdenor.xnapp.xnappselfie.common;

import com.evdenor.xnapp.xnappselfie.structure.PrincipleParameters;

/**
 * The session's state: the distributor in use and the principle's parameters.
 */
public class XnappSelfieMain {

    private static XnappSelfieMain instance;

    private int iDistributorId;
    private final PrincipleParameters principleParameters = new PrincipleParameters();

    /**
     * Synchronized so that two threads calling it for the first time cannot each create an
     * instance.
     */
    public static synchronized XnappSelfieMain getInstance() {
        if (instance == null) {
            instance = new XnappSelfieMain();
        }
        return instance;
    }

    public int getDistributorId() {
        // 0 until setDistributorId is called.
        return iDistributorId;
    }

    public void setDistributorId(int iDistributorId) {
        this.iDistributorId = iDistributorId;
    }

    public PrincipleParameters getPrincipleParameters() {
        return principleParameters;
    }
}
