/*
 * Payload subclass with no fields, returned by ConfigRequest as its request payload.
 */
package com.fyber.offerwall;

public final class EmptyPayload extends Payload {}
