package standin;

/**
 * Profile, password, deposits, compensation and own cylinders.
 */
class AccountApi {

    static void register(final StandInServer server) {
    }
}
