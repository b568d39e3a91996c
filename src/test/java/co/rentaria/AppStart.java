/*
 * Runs the app by hand rather than as a check. BackendStub serves the API on a local port,
 * ApiClient is pointed at it, and the splash screen is built after Firebase's provider. The main
 * looper is then pumped until the splash asks for its next screen. That intent opens
 * LoginActivity, and the visible text of its view tree is printed before the stub stops.
 */
package co.rentaria;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.rentaria.login.LoginActivity;
import co.rentaria.network.api.service.ApiClient;
import co.rentaria.stub.BackendStub;

import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The program's start (README): the backend stand-in and the app's launcher under Robolectric, until the login
 * screen shows. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        // The port comes from the rentaria.port system property, or 8080 when it is unset.
        BackendStub stub = new BackendStub().start(Integer.getInteger("rentaria.port", 8080));
        ApiClient.ApiClientHolder.baseUrl = stub.url();
        System.out.println("Backend stand-in on " + stub.url());
        // As on a phone, Firebase starts from its init provider before the launcher.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "co.rentaria.firebaseinitprovider");
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Intent next = null;
        // Polls up to 100 times at 100 ms each, about 10 s in all, and stops as soon as the splash
        // has started something.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(100);
            // Idling runs the work the splash posted to the main thread; sleeping alone would
            // never deliver it.
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        System.out.println("Login screen shows:");
        print(login.getWindow().getDecorView(), "  ");
        stub.stop();
    }

    private static void print(View view, String indent) {
        // A hidden view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView t = (TextView) view;
            // An empty field prints its hint in brackets instead, so the login form's inputs still
            // show up.
            System.out.println(indent + view.getClass().getSimpleName() + " " + (t.getText().length() > 0 ? t.getText() : "[" + t.getHint() + "]"));
        }
        if (view instanceof ViewGroup) {
            // Children get the same indent, so the printout is a flat list in tree order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent);
        }
    }
}
