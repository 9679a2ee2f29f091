/*
 * Bundles several single-method media and UI callbacks into one class, where the constructor value
 * chooses which delegate each method forwards to. Each callback branches on kind independently,
 * and the numbers it tests differ per callback. A value therefore selects a non-default path only
 * in the callback it matches, and every other callback takes its else branch. The secondary
 * constructor's kind 15 reaches the default branch in every method that switches.
 */
package androidx.media3.common.audio

import android.content.Context
import android.view.View
import androidx.media3.common.Format
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.CacheKeyFactory
import androidx.media3.exoplayer.source.chunk.BundledChunkExtractor
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.metadata.id3.Id3Decoder
import androidx.media3.extractor.mp3.Mp3Extractor
import batch.BatchDeleteResult
import com.pelnemex.onekeyjni.onekeysdk.emptyClickOne
import com.pelnemex.onekeyjni.onekeysdk.emptyClickTwo
import com.pelnemex.onekeyjni.onekeysdk.onBackClick
import com.pelnemex.onekeyjni.onekeysdk.onCloseClick
import com.pelnemex.onekeyjni.onekeysdk.onDismissClick
import com.pelnemex.onekeyjni.onekeysdk.onNoOpClick
import com.pelnemex.onekeyjni.onekeysdk.onPlaceholderClick
import com.pelnemex.onekeyjni.onekeysdk.onViewClick
import com.google.android.material.textfield.ActivityHostFragment
import app.media.MediaLibFragment
import recycler.BaseRecyclerAdapter
import recycler.OnItemClickListener
import java.lang.reflect.Constructor

class DispatchAdapter(@JvmField val kind: Int) : DefaultGainProvider.FadeProvider, CacheKeyFactory,
    BundledChunkExtractor.ManifestFormatMerger, DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier,
    Id3Decoder.FramePredicate, OnItemClickListener, BatchDeleteResult, ActivityHostFragment {

    // The owner is not kept; this constructor always selects kind 15.
    constructor(owner: MediaLibFragment) : this(15)

    /**
     * Item clicks are ignored for every kind.
     */
    override fun onItemClick(adapter: BaseRecyclerAdapter<*>, view: View, position: Int) {}

    /**
     * Kinds 16 to 22 each map to one handler. Every other kind, including 15 from the secondary
     * constructor, goes to onNoOpClick.
     */
    override fun onClick(context: Context, view: View) {
        when (kind) {
            16 -> onCloseClick(context, view)
            17 -> onBackClick(context, view)
            18 -> emptyClickOne(context, view)
            19 -> emptyClickTwo(context, view)
            20 -> onDismissClick(context, view)
            21 -> onViewClick(context, view)
            22 -> onPlaceholderClick(context, view)
            else -> onNoOpClick(context, view)
        }
    }

    override fun buildCacheKey(dataSpec: DataSpec): String {
        when (kind) {
            2 -> return CacheKeyFactory.c(dataSpec)
            else -> {
                // Cache key is the URI without its query string.
                var key = dataSpec.uri.toString()
                // Everything from the first '?' onward is cut, so "media/a.mp4?t=1" becomes
                // "media/a.mp4", and URIs differing only after it share one cache key. A URI
                // without '?' is returned whole.
                val queryStart = key.indexOf("?")
                if (queryStart >= 0) {
                    key = key.substring(0, queryStart)
                }
                return key
            }
        }
    }

    /**
     * Kind 6 forwards to the Id3Decoder helper and any other kind to the Mp3Extractor helper,
     * passing all five arguments unchanged.
     */
    override fun evaluate(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean {
        when (kind) {
            6 -> return Id3Decoder.a(majorVersion, id0, id1, id2, id3)
            else -> return Mp3Extractor.c(majorVersion, id0, id1, id2, id3)
        }
    }

    /**
     * Kind 4 and all other kinds draw from different DefaultExtractorsFactory helpers, and the
     * returned constructor may be null.
     */
    override fun getConstructor(): Constructor<out Extractor>? {
        when (kind) {
            4 -> return DefaultExtractorsFactory.b()
            else -> return DefaultExtractorsFactory.c()
        }
    }

    /**
     * Kind 0 uses one DefaultGainProvider helper and all other kinds use the other, with both time
     * arguments passed through unchanged.
     */
    override fun getGainFactorAt(timeUs: Long, totalDurationUs: Long): Float {
        when (kind) {
            0 -> return DefaultGainProvider.b(timeUs, totalDurationUs)
            else -> return DefaultGainProvider.a(timeUs, totalDurationUs)
        }
    }

    /**
     * Merging ignores kind and always uses the same helper.
     */
    override fun merge(manifestFormat: Format, sideloadedFormat: Format): Format {
        return BundledChunkExtractor.ManifestFormatMerger.d(manifestFormat, sideloadedFormat)
    }
}
