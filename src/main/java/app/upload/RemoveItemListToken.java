package app.upload;

import com.melvovan.reccloud.http.data.subtitleremover.SubtitleRemoverRemoveItem;

import java.util.List;

import types.TypeCapture;

/**
 * This subclass captures the generic type List<SubtitleRemoverRemoveItem> at runtime for
 * deserialization.
 */
public final class RemoveItemListToken extends TypeCapture<List<? extends SubtitleRemoverRemoveItem>> {
}
