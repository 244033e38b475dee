package com.torvolio.gqt;

/**
 * The collections screen keeps a field for a refresh task but nothing starts one; the type is all it needs.
 */
class CollectionRefreshTask {
}
