/*
 * Presenter contract for the add-complaint screen: submit handling plus callbacks for server
 * replies and notices.
 */
package co.rentaria.addComplaint;

public interface AddComplaintPresenter {
    public void onStart();

    public void onNotice(String notice);

    public void onSubmitClicked();

    public void onSubmitSuccess(String response);

    public void onSubmitFailure(String response);
}
