/*
 * Sends plan lookups to the server and routes each answer to a ViewPlanCallback, and shows a list
 * of R-offers passed in as JSON. ViewPlanRequest maps each of its four send methods to an
 * ApiClient call and an answer code, then send enqueues the call and picks the callback method
 * from the HTTP code, the status and the body. The callback field must be set before any send
 * method, since every outcome, including a network failure, goes through it. RofferActivity reads
 * its list from an intent extra and hands it to RofferAdapter.
 */
package co.rentaria.model;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.rentaria.R;
import co.rentaria.adapter.RofferAdapter;
import co.rentaria.logging.DebugLog;
import co.rentaria.network.api.service.ApiClient;
import co.rentaria.userContent.Messages;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The plan lookups of the recharge screens: the request that asks the server for mobile plans,
 * R-offers, DTH plans and DTH customer info, its callback, and the screen that lists R-offers.
 */
public class ROfferViewPlan {

    /** Answers of ViewPlanRequest; every body is the server's encrypted text. */
    public interface ViewPlanCallback {
        /** Mobile or DTH plans. */
        void onPlanResponse(String encryptedResponse);

        /**
         * R-offers for a mobile number; reached only through sendROfferRequest, which passes
         * answer code 1.
         */
        void onROfferResponse(String encryptedResponse);

        /** DTH customer info. */
        void onDthInfoResponse(String encryptedResponse);

        /** The body of a FAILURE answer. */
        void onFailureResponse(String encryptedResponse);

        /** A status text or an error text to show as it is. */
        void onMessage(String message);
    }

    /** Sends one plan lookup and hands its answer to callback. */
    public static class ViewPlanRequest {
        /**
         * Must be set before a send method runs; the enqueued callback calls it on every outcome.
         */
        public ViewPlanCallback callback;
        /**
         * One client per request object, built when the object is created and shared by all four
         * send methods.
         */
        ApiClient apiClient = ApiClient.ApiClientHolder.create(ApiClient.class);
        /**
         * Only checks the texts it is given; nothing it does changes the outcome of a request.
         */
        DebugLog logger = new DebugLog();

        public void sendMobileViewPlanRequest(String encrData, String keyData) {
            send(apiClient.mobilePlan(encrData, keyData), 0);
        }

        public void sendROfferRequest(String encrData, String keyData) {
            send(apiClient.rOffer(encrData, keyData), 1);
        }

        public void sendDthViewPlanRequest(String encrData, String keyData) {
            send(apiClient.dthPlan(encrData, keyData), 0);
        }

        public void sendDthInfoRequest(String encrData, String keyData) {
            send(apiClient.dthInfo(encrData, keyData), 2);
        }

        /**
         * answer picks the success method: 0 for plans, whether mobile or DTH, 1 for R-offers and
         * any other value for DTH info. For example, sendDthInfoRequest passes 2, so a SUCCESS
         * body goes to onDthInfoResponse.
         */
        private void send(Call<ResponseMessage> call, final int answer) {
            call.enqueue(new Callback<ResponseMessage>() {
                @Override
                public void onResponse(Call<ResponseMessage> call, Response<ResponseMessage> response) {
                    logger.validate("onViewPlanResponseCode", String.valueOf(response.code()));
                    // Any code other than 200, or a 200 with no body, ends here: 404 gives the
                    // not-found text and every other case, such as 500 or a 200 with an empty
                    // reply, gives the server-error text.
                    if (response.code() != 200 || response.body() == null) {
                        callback.onMessage(response.code() == 404 ? Messages.notFoundMessage : Messages.serverErrorMessage);
                        return;
                    }
                    String status = response.body().getStatus();
                    String body = response.body().getBody();
                    // SUCCESS is matched in any case but FAILURE only exactly, and both need a
                    // non-empty body; anything else shows the status itself. For example, status
                    // "Success" with body "abc" reaches the success branch, while status "failure"
                    // with a body goes to onMessage("failure").
                    if (status.equalsIgnoreCase("SUCCESS") && !body.isEmpty()) {
                        if (answer == 0) callback.onPlanResponse(body);
                        else if (answer == 1) callback.onROfferResponse(body);
                        else callback.onDthInfoResponse(body);
                    } else if (status.equals("FAILURE") && !body.isEmpty()) {
                        callback.onFailureResponse(body);
                    } else {
                        callback.onMessage(status);
                    }
                }

                @Override
                public void onFailure(Call<ResponseMessage> call, Throwable throwable) {
                    // Network and conversion failures all give the same fallback text; the
                    // throwable reaches only the logger.
                    logger.validate("onViewPlanFailure", throwable.toString());
                    callback.onMessage(Messages.fallbackMessage);
                }
            });
        }
    }

    /** Lists the R-offers in the "rofferPojos" extra; tapping one returns its amount. */
    public static class RofferActivity extends AppCompatActivity {

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_roffer);
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("R-Offer");

            // The extra is a JSON array of StatusResponse objects; when the extra is missing,
            // fromJson returns null, which the adapter call below replaces with an empty list.
            ArrayList<StatusResponse> offers = new Gson().fromJson(getIntent().getStringExtra("rofferPojos"),
                    new TypeToken<ArrayList<StatusResponse>>() {}.getType());
            RecyclerView list = findViewById(R.id.rofferList);
            list.setLayoutManager(new LinearLayoutManager(this));
            // The adapter always gets a list, so an absent extra shows an empty screen.
            list.setAdapter(new RofferAdapter(this, offers == null ? new ArrayList<StatusResponse>() : offers));
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            // The up arrow closes the screen without setting a result; the item is still passed to
            // the superclass, whose return value is used.
            if (item.getItemId() == android.R.id.home) {
                finish();
            }
            return super.onOptionsItemSelected(item);
        }
    }
}
