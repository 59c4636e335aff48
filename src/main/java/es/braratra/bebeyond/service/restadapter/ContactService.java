/*
 * An empty Retrofit service interface that declares no calls yet.
 */
package es.braratra.bebeyond.service.restadapter;

public interface ContactService {
}
