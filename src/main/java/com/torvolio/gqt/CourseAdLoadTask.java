package com.torvolio.gqt;

/**
 * Held by the course list beside its advert task; nothing starts it, since the advert task shows
 * the picture itself.
 */
final class CourseAdLoadTask {
}
