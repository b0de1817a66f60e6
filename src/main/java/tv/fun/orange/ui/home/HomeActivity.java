package tv.fun.orange.ui.home;

import tv.fun.orange.base.BaseUMActivity;

public class HomeActivity extends BaseUMActivity {
}
