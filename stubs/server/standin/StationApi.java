package standin;

/**
 * Gas-station binding, price, monthly figures, quality reports, charge violations.
 */
class StationApi {

    static void register(final StandInServer server) {
    }
}
