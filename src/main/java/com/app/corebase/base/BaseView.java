package com.app.corebase.base;

import unnamed.ApiException;

/**
 * The view side of a screen contract.
 */
public interface BaseView {

    /**
     * Receives a failed request. The action names the request that failed; the return value tells
     * whether some handler dealt with the error.
     */
    boolean handleException(String action, ApiException e);
}
