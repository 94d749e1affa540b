/*
 * Empty type whose single instance `BaseHostFragment` posts on the default EventBus each time it
 * reloads its first page.
 */
package com.selriria.dranerex.ui.home.event;

public class HomeEventSubscriber {
}
