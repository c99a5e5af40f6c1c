package standin;

/**
 * Order lists and order actions, office orders and their pushes.
 */
class OrderApi {

    static void register(final StandInServer server) {
    }
}
