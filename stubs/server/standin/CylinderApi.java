package standin;

/**
 * Cylinder scans (/qrcode) and cylinder records.
 */
class CylinderApi {

    static void register(final StandInServer server) {
    }
}
