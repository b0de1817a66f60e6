/*
 * An IntentService that reads the boolean "patch_success" extra of each intent on its worker
 * thread and passes it to TinkerManager.setPatchInstalled.
 */
package tv.fun.orange.tinker;

import android.app.IntentService;
import android.content.Intent;

import patch.tinker.TinkerManager;

/**
 * Receives the result of applying a patch and records whether it was installed.
 */
public class SampleResultService extends IntentService {
    public static final String EXTRA_SUCCESS = "patch_success";

    public SampleResultService() {
        super("SampleResultService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent records nothing; a missing extra records false.
        if (intent != null) {
            TinkerManager.setPatchInstalled(intent.getBooleanExtra(EXTRA_SUCCESS, false));
        }
    }
}
