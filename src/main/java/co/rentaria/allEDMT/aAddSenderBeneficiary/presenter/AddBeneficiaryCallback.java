/*
 * Lists eight message methods, each taking one text; an implementer must define all eight, even
 * the ones it leaves empty.
 */
package co.rentaria.allEDMT.aAddSenderBeneficiary.presenter;

/** Message callbacks of the add sender and add beneficiary steps that a screen may ignore. */
public interface AddBeneficiaryCallback {
    void ignoreMessageE(String message);

    void ignoreMessageD(String message);

    void ignoreMessageQ(String message);

    void ignoreMessageL(String message);

    void ignoreMessageO(String message);

    void ignoreMessageN(String message);

    void ignoreMessageI(String message);

    void ignoreMessageJ(String message);
}
