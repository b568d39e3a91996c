/*
 * Each action reads the view's fields, builds a JSON body, encrypts it with AesCipher and sends it
 * with freshly built key data under an action key: DownLineForDropDown, BalanceTransfer,
 * BalanceReverse or ViewUser. The send then shows the loader, and the reply handlers hide it
 * before decrypting and showing the text. validateTransfer and validateReversal only decide
 * whether the confirm dialog opens. confirmTransfer and confirmReversal read the view again and do
 * not repeat those checks, so the checks happen only when validation runs first.
 */
package co.rentaria.balanceTransfer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import co.rentaria.logging.DebugLog;
import co.rentaria.model.UserInfo;
import co.rentaria.navigation.ScreenRouter;
import co.rentaria.crypto.AesCipher;
import co.rentaria.crypto.KeyDataBuilder;
import co.rentaria.userContent.Messages;
import co.rentaria.userContent.UserSession;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Drives balance transfer, reversal and member lookup. Every request goes out through a new
 * ScreenRouter whose balanceTransferScreen is set to this presenter first.
 */
public class BalanceTransferPresenterImpl implements BalanceTransferPresenter {

    co.rentaria.logging.DebugLog logger = new DebugLog();
    /**
     * Written by each validate call from the view's text; the requests are built from the view
     * again, not from these.
     */
    Double amount = null, openingBalance = null;

    /*Balance Transfer && Reversal Reference*/
    BalanceTransferView view;

    public BalanceTransferPresenterImpl(BalanceTransferView view) {
        this.view = view;
    }

    /**
     * Runs first when a reply arrives, so the loader goes before the reply is handled.
     */
    @Override
    public void hideProgress() {
        hideLoader();
    }

    @Override
    public void showError(String message) {
        this.view.showMessage(message);
    }

    @Override
    public void fetchMembers() {
        String keyData = new KeyDataBuilder().build();
        ScreenRouter router = new ScreenRouter();
        router.balanceTransferScreen = this;
        // The dropdown request carries no payload, only the key data.
        router.sendRequest("", keyData, "DownLineForDropDown");
        // The loader shows until the reply arrives.
        view.showLoading();
    }

    /**
     * Decrypts the reply and parses it as a list of UserInfo. A failed decrypt or parse is
     * swallowed and the suggestions stay as they were.
     */
    @Override
    public void handleMemberListResponse(String response) {
        AesCipher cipher = new AesCipher();
        Gson g = new Gson();
        String decrypted = null;
        try {
            decrypted = cipher.decrypt(response);
            // The TypeToken keeps the UserInfo element type that erasure would drop from a plain
            // list class.
            ArrayList<co.rentaria.model.UserInfo> userInfo = g.fromJson(decrypted, new TypeToken<ArrayList<UserInfo>>() {
            }.getType());
            // Gson yields null for an empty decrypted string, which also leaves the suggestions as
            // they were.
            if (userInfo!=null){
                view.showSuggestions(userInfo);
            }
        } catch (Exception e) {

        }
    }

    /**
     * The amount goes out as the view's raw text, not the parsed Double. If encryption yields an
     * empty string, or JSON or encryption throws, nothing is sent.
     */
    @Override
    public void confirmTransfer() {
        String keyData = new KeyDataBuilder().build();
        AesCipher cipher = new AesCipher();
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("SenderID", view.getSenderId());
            jsonData.put("ReceiverID", view.getMemberId());
            // Amount and SenderOpeningBalance carry the view's strings as typed, so "1e2", which
            // validation accepted as 100, goes out as "1e2".
            jsonData.put("Amount", view.getAmount());
            jsonData.put("Type", view.getTransactionCode());
            jsonData.put("BalanceType", view.getTransferType());
            jsonData.put("SenderOpeningBalance", view.getOpeningBalance());
            jsonData.put("RechargePin", "1234");
            jsonData.put("RequestID", "0");

            String data = jsonData.toString();
            logger.validate("Bal transfer request", data);
            String encryptedData = cipher.encrypt(data);
            logger.validate("encrypted String", encryptedData);
            // When encryption yields an empty string the view gets no message either, and the
            // loader never shows.
            if (!encryptedData.equals("")) {
                ScreenRouter router = new ScreenRouter();
                router.balanceTransferScreen = this;
                router.sendRequest(encryptedData, keyData, "BalanceTransfer");
                // The loader goes up only after sendRequest returns, so an exception while
                // building or sending leaves it hidden.
                view.showLoading();
            }
        } catch (JSONException e) {
            // Both catches only print the trace; the user sees no error and no loader for a
            // request that was not sent.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The decrypted reply is shown as it is, whatever it says.
     */
    @Override
    public void handleTransferResponse(String response) {
        // The loader is hidden before decrypting, so it goes even when decryption fails and the
        // default message shows.
        hideProgress();
        String decrypted;
        AesCipher cipher = new AesCipher();
        try {
            decrypted = cipher.decrypt(response);
            showResult(decrypted);
        } catch (Exception e) {
            showError(Messages.defaultMessage);
        }
    }

    /**
     * Transfer rule: the opening balance must not exceed UserSession.balanceLimit, and the amount
     * must be at least 100. So 99 is rejected and 100 passes. Both fields are only checked for
     * emptiness; an amount that is not a number gets the amount error.
     */
    @Override
    public void validateTransfer() {
        // On failure validateTransferInputs has already shown its own error, so nothing further
        // happens here.
        if (validateTransferInputs()) {
            try {
                // Double.parseDouble trims surrounding spaces and accepts exponents, so " 250 "
                // parses to 250 and "1e2" to 100, while "abc" lands in the catch.
                amount = Double.parseDouble(view.getAmount());
            } catch (NumberFormatException e) {
                view.showAmountError();
                return;
            }
            openingBalance = Double.parseDouble(view.getOpeningBalance());
            // Both limits share one message: with an assumed balanceLimit of 10000, an opening
            // balance of 12000 is refused even for an amount of 500.
            if (openingBalance > UserSession.balanceLimit || amount < 100) {
                showError(Messages.transferAmountError);
            } else {
                view.showConfirmDialog();
            }
        }

    }

    @Override
    public void handleFailureResponse(String response) {
        // The loader is hidden first, as in handleTransferResponse, so a decrypt failure still
        // clears it.
        hideProgress();
        AesCipher cipher = new AesCipher();
        try {
            String decrypted = cipher.decrypt(response);
            // The server's failure text is shown as it is, through the view's message.
            showError(decrypted);
        } catch (Exception e) {
            showError(Messages.defaultMessage);
        }
    }

    /**
     * Reversal is sent only once a member id is chosen. Otherwise the select-member error is
     * shown.
     */
    @Override
    public void confirmReversal() {
        // Any non-empty member id counts as chosen, even one of only spaces, unlike the trimmed
        // type check in validateTransferInputs.
        if (!view.getMemberId().equals("") && !view.getMemberId().isEmpty()) {
            String keyData = new KeyDataBuilder().build();
            AesCipher cipher = new AesCipher();
            JSONObject jsonData = new JSONObject();
            try {
                jsonData.put("SenderID", view.getSenderId());
                jsonData.put("ReceiverID", view.getMemberId());
                jsonData.put("Amount", view.getAmount());
                jsonData.put("Type", view.getTransactionCode());
                jsonData.put("BalanceType", view.getTransferType());
                // The remark reads "Balance reverse by name(id)", taken from the session.
                jsonData.put("Remark", "Balance reverse by " + UserSession.userName + "(" + UserSession.userId + ")");
                jsonData.put("SenderOpeningBalance", view.getOpeningBalance());
                jsonData.put("RechargePin", "1234");
                // ParentID is sent only for reversals; the transfer body has no such field.
                jsonData.put("ParentID", view.getParentId());
                jsonData.put("RequestID", "0");

                String data = jsonData.toString();
                logger.validate("Bal transfer request", data);
                String encryptedData = cipher.encrypt(data);
                logger.validate("encrypted String", encryptedData);
                if (!encryptedData.equals("")) {
                    ScreenRouter router = new ScreenRouter();
                    router.balanceTransferScreen = this;
                    router.sendRequest(encryptedData, keyData, "BalanceReverse");
                    view.showLoading();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else
            view.showSelectMemberError();
    }

    /**
     * Passes the decrypted reply straight to the view without parsing it.
     */
    public void showResult(String message) {
        view.showResult(message);
    }

    /**
     * Reversal rule differs from transfer: any amount above 0 passes. So 0.5 is accepted and 0 is
     * not. The same balanceLimit cap applies.
     */
    @Override
    public void validateReversal() {
        if (validateReversalInputs()) {
            try {
                amount = Double.parseDouble(view.getAmount());
            } catch (NumberFormatException e) {
                view.showAmountError();
                return;
            }
            openingBalance = Double.parseDouble(view.getOpeningBalance());
            // Here -5 fails as well as 0, while 0.01 passes; the transfer minimum of 100 does not
            // apply.
            if (openingBalance > UserSession.balanceLimit || amount <= 0) {
                showError(Messages.reverseAmountError);
            } else {
                view.showConfirmDialog();
            }
        }
    }

    @Override
    public void searchMember() {
        String keyData = new KeyDataBuilder().build();
        AesCipher cipher = new AesCipher();
        JSONObject jsonData = new JSONObject();
        try {
            // The contact input goes out as typed; nothing checks that it is non-empty or a valid
            // number before sending.
            jsonData.put("MobileNumber", view.getContactInput());

            String data = jsonData.toString();
            String encryptedData = cipher.encrypt(data);
            logger.validate("encrypted String", encryptedData);
            // Same rule as the other sends: an empty ciphertext stops the request before any
            // loader shows.
            if (!encryptedData.equals("")) {
                ScreenRouter router = new ScreenRouter();
                router.balanceTransferScreen = this;
                router.sendRequest(encryptedData, keyData, "ViewUser");
                view.showLoading();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks run in order and stop at the first failure, so only one error shows at a time. A type
     * position of 0 counts as no type chosen.
     */
    public boolean validateReversalInputs() {
        // Reversal checks the sender id where transfer checks the member id, while confirmReversal
        // itself requires a member id.
        if (view.getSelectedTypePosition() == 0) {
            view.showTypeError();
            return false;
        } else if (view.getSenderId().equals("") || view.getSenderId().isEmpty()) {
            view.showSelectMemberError();
            return false;
        } else if (view.getAmount().isEmpty()) {
            // The amount is only checked for emptiness here; its number form is checked later in
            // validateReversal.
            view.showAmountError();
            return false;
        } else {
            return true;
        }
    }

    /**
     * A transfer type that is only whitespace counts as empty.
     */
    public boolean validateTransferInputs() {
        // Unlike the reversal check, the type is judged by the getTransferType text, not by
        // getSelectedTypePosition.
        if (view.getTransferType().trim().isEmpty() || !(view.getTransferType().trim().length()>0)) {
            view.showTypeError();
            return false;
        } else if (view.getMemberId().equals("") || view.getMemberId().isEmpty()) {
            view.showSelectMemberError();
            return false;
        } else if (view.getAmount().isEmpty()) {
            view.showAmountError();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Called through hideProgress at the start of the transfer and failure reply handlers.
     */
    public void hideLoader() {
        view.hideLoading();
    }
}
