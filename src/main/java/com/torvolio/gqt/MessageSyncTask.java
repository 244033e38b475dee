package com.torvolio.gqt;

/**
 * The message screen keeps a field for a sync task but nothing starts one; the type is all it needs.
 */
class MessageSyncTask {
}
