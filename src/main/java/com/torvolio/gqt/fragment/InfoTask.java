package com.torvolio.gqt.fragment;

/**
 * The type of RemarkFragment's infoTask field, which nothing sets or runs.
 */
class InfoTask {
}
