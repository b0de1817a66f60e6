/*
 * Eager singleton that forwards the two account calls to one AuthServiceImpl, passing param and
 * timeout through unchanged.
 */
package app.auth;

import app.auth.impl.AuthServiceImpl;
import app.model.AuthResult;
import com.lanvezo.ott.manager.authen.IAuthenService;

/**
 * Entry to the OTT account service for the periodic account tasks.
 */
public class AuthenManager {
    public static final AuthenManager instance = new AuthenManager();

    public final IAuthenService service = new AuthServiceImpl();

    public static AuthenManager getInstance() {
        return instance;
    }

    public AuthResult updateOperToken(Object param, int timeout) {
        return service.updateOperToken(param, timeout);
    }

    public AuthResult updateErrorMapping(Object param, int timeout) {
        // The call behind this name is updateErrCodeMapping.
        return service.updateErrCodeMapping(param, timeout);
    }
}
