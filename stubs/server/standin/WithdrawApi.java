package standin;

/**
 * Withdrawals: deposit refund, gas money, delivery money and their histories.
 */
class WithdrawApi {

    static void register(final StandInServer server) {
    }
}
