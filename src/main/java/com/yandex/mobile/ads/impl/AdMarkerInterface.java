/*
 * Declares an interface with no methods, so implementing it adds only a type.
 */
package com.yandex.mobile.ads.impl;

public interface AdMarkerInterface {
}
