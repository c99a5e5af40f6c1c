package standin;

/**
 * The histories: complaints, violations, stars, cylinders in and out, rewards, deductions, safe checks.
 */
class HistoryApi {

    static void register(final StandInServer server) {
    }
}
