/*
 * Sets the layout and toolbar, shows the btnPress extra as the title and, on first creation,
 * places the matching fragment in R.id.container. The extra is compared exactly: "DTH" and
 * "Postpaid" pick their fragments. Any other value, including a missing extra, picks
 * RechargeFragment, and in that case the title is null.
 */
package co.rentaria.recharge;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import co.rentaria.R;
import co.rentaria.recharge.ui.DthRechargeFragment;
import co.rentaria.recharge.ui.PostpaidRechargeFragment;
import co.rentaria.recharge.ui.RechargeFragment;

/**
 * Hosts one recharge screen, picked by the "btnPress" extra: Prepaid (mobile recharge), DTH or
 * Postpaid.
 */
public class RechargeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        String btnPress = getIntent().getStringExtra("btnPress");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(btnPress);

        // After a configuration change the FragmentManager restores the fragment already in the
        // container, so adding one again would create a second instance.
        if (savedInstanceState == null) {
            Fragment screen;
            if ("DTH".equals(btnPress)) {
                screen = new DthRechargeFragment();
            } else if ("Postpaid".equals(btnPress)) {
                screen = new PostpaidRechargeFragment();
            } else {
                screen = new RechargeFragment();
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.container, screen).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // finish closes only this activity; the superclass handler still runs afterwards.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
