/*
 * Copies six UserSession fields into text views once, in onCreate. The screen does not update if
 * the session changes while it is open. It has no up-arrow handling of its own.
 */
package co.rentaria.userContent;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import co.rentaria.R;

/** Shows the logged-in user's profile as the session holds it. */
public class UserProfile extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // String.valueOf turns an unset userId into the text "null", while the other fields are
        // passed straight to setText.
        setContentView(R.layout.activity_user_profile);
        ((TextView) findViewById(R.id.txtUserName)).setText(UserSession.userName);
        ((TextView) findViewById(R.id.txtUserType)).setText(UserSession.userType);
        ((TextView) findViewById(R.id.txtUserId)).setText(String.valueOf(UserSession.userId));
        ((TextView) findViewById(R.id.txtMobileNo)).setText(UserSession.mobileNumber);
        ((TextView) findViewById(R.id.txtEmail)).setText(UserSession.emailId);
        ((TextView) findViewById(R.id.txtParentName)).setText(UserSession.parentName);
    }
}
