/*
 * Event type with no fields; only its class carries meaning to subscribers.
 */
package com.news.commercial.eventbus;

public class AdjustCollectionEvent {
}
