package tv.fun.orange.growth.planting;

import android.app.Activity;
import android.os.Bundle;

/**
 * A friend's planting page, opened with the friend's tree id in the "tree_id" extra.
 */
public class FriendPlantingActivity extends Activity {
    public String treeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        treeId = getIntent().getStringExtra("tree_id");
    }
}
