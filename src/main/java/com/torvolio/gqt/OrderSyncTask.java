package com.torvolio.gqt;

/**
 * The orders screen keeps a field for a sync task but nothing starts one; the type is all it needs.
 */
class OrderSyncTask {
}
