/*
 * Logs the outcome of refreshing the login token during a mask update; onSuccess and onError cast
 * the generic result and pass it to the typed handlers, and each method hands any Throwable to
 * ErrorReporter.
 */
package com.mobile.auth.gatewayauth.manager;

import com.mobile.auth.gatewayauth.ErrorReporter;
import com.mobile.auth.gatewayauth.manager.base.RequestError;

class TokenMaskManager$9 implements RequestCallback {
    /**
     * Owning manager, used here only to reach its logger.
     */
    final TokenMaskManager this$0;

    TokenMaskManager$9(TokenMaskManager tokenMaskManager) {
        this.this$0 = tokenMaskManager;
    }

    public void onUpdateMaskFailed(RequestError requestError) {
        try {
            // A null error is logged as an empty string instead of calling toString on null.
            TokenMaskManager.getLogger(this.this$0)
                    .e("Update LoginToken failed when update mask!", requestError == null ? "" : requestError.toString());
        } catch (Throwable th) {
            // If reporting itself throws, that second Throwable is reported once more.
            try {
                ErrorReporter.report(th);
            } catch (Throwable th2) {
                ErrorReporter.report(th2);
            }
        }
    }

    public void onUpdateMaskSucceeded(String str) {
        try {
            TokenMaskManager.getLogger(this.this$0).info("Update LoginToken success when update mask!");
        } catch (Throwable th) {
            try {
                ErrorReporter.report(th);
            } catch (Throwable th2) {
                ErrorReporter.report(th2);
            }
        }
    }

    @Override
    public void onSuccess(Object obj) {
        try {
            // A non-String result fails this cast and is reported below, so no success line is
            // logged.
            onUpdateMaskSucceeded((String) obj);
        } catch (Throwable th) {
            try {
                ErrorReporter.report(th);
            } catch (Throwable th2) {
                ErrorReporter.report(th2);
            }
        }
    }

    @Override
    public void onError(Object obj) {
        try {
            // A null result passes this cast and reaches the null check in onUpdateMaskFailed.
            onUpdateMaskFailed((RequestError) obj);
        } catch (Throwable th) {
            try {
                ErrorReporter.report(th);
            } catch (Throwable th2) {
                ErrorReporter.report(th2);
            }
        }
    }
}
