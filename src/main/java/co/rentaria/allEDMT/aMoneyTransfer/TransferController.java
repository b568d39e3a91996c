/*
 * Actions the screen asks of its presenter: validate input, then send.
 */
package co.rentaria.allEDMT.aMoneyTransfer;

public interface TransferController {
    abstract void transfer();
    abstract void validate();
}
