/*
 * Declares no fields or methods, so an instance carries no data beyond its type.
 */
package com.melvovan.reccloud.http.data.assetlib;

public final class AssetOperationResponse {
}
