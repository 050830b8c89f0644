/*
 * Reads ZIP archives and extracts their entries, and also hosts unrelated helpers picked by the
 * type code: RecyclerView child bookkeeping, PDF annotation placement, media-store loader
 * callbacks, image type detection and decoding, view-model lookup and lifecycle event posting. The
 * ZIP path runs readCentralDirectory, which calls findEndOfCentralDirectory and parses every
 * central header with the companion's little-endian readers. openZipFile then builds an
 * EntryInputStream, and extractEntry reads each local header, chains bounded, cipher and
 * decompressor streams, and writes the output. The fields primary, secondary and tertiary hold
 * different objects for each constructor, so a method works only on an instance built by the
 * matching constructor. Scratch buffers live in a nested type-12 instance whose two-, four- and
 * eight-byte arrays are reused by every read, so reads through one instance must not overlap.
 */
package app.util

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.view.View
import android.view.ViewGroup
import recycler.RecyclerView
import appcontext.ContextModule
import binary.BitUtil
import binary.NameDecoder
import bitmap.BitmapResourceHolder
import bitmap.RecyclableStream
import bufferutil.BufferStream
import bufferutil.Buffers
import bufferutil.Checks
import bufferutil.MarkLimitedStream
import bytecodec.BitmapBytesTranscoder
import codec.BytesCodec
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.google.android.gms.internal.ads.M0_2
import com.google.android.gms.internal.ads.Op
import com.google.android.gms.internal.ads.Rm
import com.google.android.gms.internal.ads.v_2
import com.google.firebase.encoders.EncodingException
import com.itextpdf.text.ExceptionConverter
import dispatch.EventDispatchRunnable
import encoders.MessageEncoder
import encoders.ValueEncoder
import engine.DrawableCache
import engine.PoolProvider
import engine.ResourceHandle
import enums.EnumOrdinals
import eventstore.EventStore
import executors.SerialExecutor
import extrakeys.ExtraKeys
import extras.Extras
import fallback.FallbackEncoder
import files.FileHelper
import frames.FrameDrawable
import geom.PageSize
import imageload.HeaderParser
import imageload.LoadOptions
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.PushbackInputStream
import java.io.RandomAccessFile
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.nio.file.Files
import java.nio.file.Paths
import java.nio.file.attribute.FileTime
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.ExecutorService
import java.util.regex.Matcher
import java.util.zip.CRC32
import java.util.zip.Inflater
import kotlin.jvm.internal.ClassReference
import lazyvalues.LazyValue
import loader.BaseLoader
import loading.LoaderCallbacks
import mainthread.MainThreadExecutor
import media.AlbumMediaCallbacks
import mediaload.AlbumMediaCursorLoader
import mediaselect.Album
import mediaselect.SpecHolder
import metrics.MetricsPayload
import mutableextras.MutableExtras
import net.lingala.zip4j.exception.ZipException
import pdf.PdfAnnot
import pdf.PdfAnnotBase
import pdf.PdfBodyWriter
import pdf.PdfBox
import pdf.PdfDocumentState
import pdf.PdfItems
import pdf.PdfKey
import pool.BitmapStore
import protoenc.ProtoEncoderContext
import inject.ObjectProvider
import providers.InstanceProvider
import recycler.ChildHelperCallback
import recyclerholder.ChildAttachStateListener
import scheduling.JobServiceScheduler
import scheduling.SchedulerConfig
import taskoptions.TaskOptions
import tasks.TaskRunner
import text.Strings
import transcode.FrameBytesTranscoder
import transcode.Transcoder
import twilight.TwilightState
import zipconfig.ReadSettings
import zipconst.ZipConstants
import zipextract.ExtractRequest
import ziphelp.ZipHelper
import zipmodel.AesExtraField
import zipmodel.BaseFileHeader
import zipmodel.CentralDirectory
import zipmodel.CentralFileHeader
import zipmodel.EndOfCentralDirectory
import zipmodel.ExtraField
import zipmodel.LocalFileHeader
import zipmodel.Zip64Locator
import zipmodel.Zip64Record
import zipmodel.ZipArchiveModel
import zipstream.AesCipherStream
import zipstream.BoundedInputStream
import zipstream.CipherStream
import zipstream.DecompressorStream
import zipstream.EntryInputStream
import zipstream.InflatingStream
import zipstream.NumberedPartInputStream
import zipstream.PartInputStream
import zipstream.SimpleCipherStream
import zipstream.SinglePartInputStream
import zipstream.SplitRandomAccessFile
import zipstream.StoredStream
import ziptask.TaskParameters

/**
 * Implements ObjectProvider, LoaderCallbacks and Transcoder, but each interface method casts the
 * shared fields to the objects its own constructor stored, so calling it on an instance built for
 * another role fails with a ClassCastException.
 */
class ZipProcessor : ObjectProvider, LoaderCallbacks, Transcoder, Cloneable {

    companion object {
        @JvmField
        var sharedInstance: ZipProcessor? = null

        // Reads the AES extra field (header id 0x9901) of a file header, if present
        @JvmStatic
        fun readAesExtra(header: BaseFileHeader, reader: ZipProcessor) {
            // Returns without change when the header has no extra fields, so an entry without an
            // AES record keeps whatever encryption method it already had.
            val extraFields = header.extraFields
            if (extraFields != null && extraFields.size > 0) {
                val fields = header.extraFields
                var aesField: AesExtraField? = null
                if (fields != null) {
                    search@ for (field in fields as List<ExtraField?>) {
                        // Only the first field with the AES header id is parsed; every other field
                        // is skipped.
                        if (field == null || field.headerId != 39169L) continue
                        val data = field.data
                        // The seven bytes are read as a two-byte version at offset 0, a two-byte
                        // vendor id at 2, one strength byte at 4 and a two-byte compression code
                        // at 5.
                        if (data == null || data.size != 7) throw ZipException("corrupt AES extra data records")
                        // The record starts with version 2, key strength 3 and compression 2, and
                        // these values last only if the parsing below does not throw.
                        val record = AesExtraField()
                        aesField = record
                        record.version = 2
                        record.keyStrength = 3
                        record.compressionMethod = 2
                        var strength = 0
                        // Each ordinal from EnumOrdinals.values(2) is mapped to the code 1 or 2
                        // and compared with the stored version; any other ordinal raises
                        // NullPointerException.
                        val versionCode = readShortLe(0, data)
                        for (version in EnumOrdinals.values(2)) {
                            val code = if (version == 1) 1 else if (version == 2) 2 else throw NullPointerException()
                            if (code == versionCode) {
                                record.version = version
                                val vendor = ByteArray(2)
                                System.arraycopy(data, 2, vendor, 0, 2)
                                String(vendor)
                                // Strength is the unsigned byte at offset 4; if no ordinal of
                                // EnumOrdinals.values(3) maps to it, strength stays 0, which
                                // extractEntry later rejects as a missing or invalid AES record.
                                val strengthCode = data[4].toInt() and 0xff
                                for (candidate in EnumOrdinals.values(3)) {
                                    val value = if (candidate == 1) 1 else if (candidate == 2) 2 else if (candidate == 3) 3 else throw NullPointerException()
                                    if (value == strengthCode) {
                                        strength = candidate
                                        break
                                    }
                                }
                                record.keyStrength = strength
                                // The compression code at offset 5 is translated by ZipHelper the
                                // same way as the method field of a central header.
                                record.compressionMethod = ZipHelper.compressionMethodFromCode(readShortLe(5, data))
                                // Leaving the outer loop here skips the throw below, so that throw
                                // is reached only when the stored version matches neither code.
                                break@search
                            }
                        }
                        throw ZipException("Unsupported Aes version")
                    }
                }
                if (aesField != null) {
                    // Method 4 is the same value that readCentralDirectory and extractEntry assign
                    // to entries that carry an AES record.
                    header.aesExtraField = aesField
                    header.encryptionMethod = 4
                }
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readFullyOrThrow(stream: InputStream, buffer: ByteArray, length: Int) {
            // Throws ZipException whenever ZipIo.readFully returns a count other than length, so
            // callers can assume the first length bytes of buffer are filled.
            if (ZipIo.readFully(stream, buffer, 0, length) != length) throw ZipException("Could not fill buffer")
        }

        @JvmStatic
        fun readIntLe(offset: Int, bytes: ByteArray): Int {
            // Assembles four bytes little-endian, masking each byte to 0..255 so sign extension
            // cannot leak in; for example 50 4B 05 06 yields 0x06054B50. Values with the top bit
            // set come out negative.
            return ((bytes[offset].toInt() and 0x000000FF) or
                    ((bytes[offset + 1].toInt() and 0x000000FF) shl 8) or
                    ((bytes[offset + 2].toInt() and 0x000000FF) shl 16) or
                    ((bytes[offset + 3].toInt() and 0x000000FF) shl 24))
        }

        @JvmStatic
        fun readShortLe(offset: Int, bytes: ByteArray): Int {
            // Returns two bytes little-endian as an unsigned value from 0 to 65535; for example FF
            // FF gives 65535, which readZip64Extra compares against 0xFFFF.
            return (bytes[offset].toInt() and 0x000000FF) or ((bytes[offset + 1].toInt() and 0x000000FF) shl 8)
        }

        // Reads the Zip64 extended information extra field (header id 0x0001)
        @JvmStatic
        fun readZip64Extra(
            list: List<*>,
            reader: ZipProcessor,
            uncompressedSize: Long,
            compressedSize: Long,
            localHeaderOffset: Long,
            diskNumberStart: Int
        ): Zip64Record? {
            // Only the first extra field with header id 1 is used; returns null when there is no
            // such field or when that field has no data.
            for (entry in list) {
                val field = entry as ExtraField?
                if (field == null || 1L != field.headerId) continue
                // All four values start at -1 so callers can tell which of them the field actually
                // supplied.
                val info = Zip64Record(0)
                info.size = -1L
                info.total = -1L
                info.offset = -1L
                info.disk = -1
                val data = field.data
                val dataSize = field.dataSize
                if (dataSize > 0) {
                    var pos = 0
                    // Values appear in a fixed order and only for header values saturated at
                    // 0xFFFFFFFF (or 0xFFFF for the disk), so pos advances only past values that
                    // are present. Example: with the uncompressed size and offset saturated but
                    // not the compressed size, and 16 data bytes, total comes from bytes 0 to 7
                    // and offset from bytes 8 to 15.
                    if (dataSize > 0 && uncompressedSize == 0xFFFFFFFFL) {
                        // Reads through reader's tertiary scratch array, so reader must be an
                        // instance whose tertiary is a byte array of at least eight bytes, such as
                        // a type-12 instance.
                        info.total = reader.readLongLe(0, data)
                        pos = 8
                    }
                    if (pos < field.dataSize && compressedSize == 0xFFFFFFFFL) {
                        info.size = reader.readLongLe(pos, data)
                        pos += 8
                    }
                    if (pos < field.dataSize && localHeaderOffset == 0xFFFFFFFFL) {
                        info.offset = reader.readLongLe(pos, data)
                        pos += 8
                    }
                    if (pos < field.dataSize && diskNumberStart == 0xFFFF) {
                        // The disk number is four bytes and is read as an int, not as a long.
                        info.disk = readIntLe(pos, data)
                    }
                    return info
                }
                // A header-id-1 field with zero data size ends the search instead of moving on to
                // look for another one.
                break
            }
            return null
        }

        @JvmStatic
        @Throws(IOException::class)
        fun seekFile(file: RandomAccessFile, position: Long) {
            // For a split archive the seek goes to the currently active part file, so position is
            // taken relative to that part rather than to the whole archive.
            if (file is SplitRandomAccessFile) {
                file.activeFile.seek(position)
                return
            }
            file.seek(position)
        }
    }

    // -- fields --
    @JvmField
    var type: Int = 0
    /**
     * What primary, secondary and tertiary hold depends entirely on which constructor built the
     * instance; the constructors below are the only record of that mapping.
     */
    @JvmField
    var secondary: Any? = null
    @JvmField
    var tertiary: Any? = null
    @JvmField
    var primary: Any? = null

    // -- constructors --
    constructor(type: Int, first: Any?, second: Any?, third: Any?) {
        // Generic constructor that stores any three objects; the caller must match them to the
        // method it will later call.
        this.type = type; this.primary = first; this.secondary = second; this.tertiary = third
    }
    /**
     * Sets only the type; clone builds its type-8 copy with this constructor and then fills the
     * fields itself.
     */
    constructor(type: Int, flag: Boolean) {
        this.type = type
    }
    /**
     * Builds a type-18 instance with every field null; unlike ZipProcessor(18) it does not create
     * the list in primary.
     */
    constructor(flag: Boolean) {
        this.type = 18
    }
    /**
     * Handler() binds to the looper of the calling thread, so postEvent later runs its events on
     * the thread that built this instance.
     */
    constructor(owner: androidx.lifecycle.v_2) {
        this.type = 4; this.primary = androidx.lifecycle.u_2(owner); this.secondary = Handler()
    }
    /**
     * Used by extractAll and openZipFile: secondary holds the archive model, and tertiary is
     * filled with the part stream once openZipFile runs.
     */
    constructor(model: ZipArchiveModel, options: TaskOptions, parameters: TaskParameters) {
        this.type = 11; this.primary = parameters.progressMonitor as v_2; this.secondary = model
    }
    constructor(store: androidx.lifecycle.X, factory: androidx.lifecycle.V_2, extras: Extras) {
        this.type = 14; this.primary = store; this.secondary = factory; this.tertiary = extras
    }
    /**
     * runOnTaskThread submits to the SerialExecutor in primary; the main-looper Handler and the
     * MainThreadExecutor built with this instance go to secondary and tertiary.
     */
    constructor(service: ExecutorService) {
        this.type = 7; this.secondary = Handler(Looper.getMainLooper()); this.tertiary = MainThreadExecutor(2, this); this.primary = SerialExecutor(service)
    }
    /**
     * Child-helper role: primary is the callback whose recyclerView every view method uses,
     * secondary the M0_2 built with 8, and tertiary the list of hidden views that happen adds to
     * and unhide removes from.
     */
    constructor(callback: ChildHelperCallback) {
        this.type = 26; this.primary = callback; this.secondary = M0_2(8); this.tertiary = ArrayList<Any?>()
    }
    constructor(type: Int) {
        this.type = type
        // Type 12 gets the two-, four- and eight-byte scratch arrays used by the readers, type 18
        // the entry list for appendText and accumulateFloat, and type 23 the three parallel lists
        // for insertSorted.
        when (type) {
            12 -> { this.primary = ByteArray(2); this.secondary = ByteArray(4); this.tertiary = ByteArray(8) }
            18 -> { this.primary = ArrayList<Any?>() }
            // Any other type, such as the 6 used by openZipFile, gets a nested type-12 reader in
            // secondary and a four-byte array in tertiary, which findEndOfCentralDirectory uses to
            // read the four-byte directory offset.
            23 -> { this.primary = ArrayList<Any?>(); this.secondary = ArrayList<Any?>(); this.tertiary = ArrayList<Any?>() }
            else -> { this.secondary = ZipProcessor(12); this.tertiary = ByteArray(4) }
        }
    }
    /**
     * Stores the context, the location manager and a new TwilightState for the type-13 role.
     */
    constructor(context: Context, locationManager: LocationManager) {
        this.type = 13; this.tertiary = TwilightState(); this.primary = context; this.secondary = locationManager
    }
    /**
     * Stream role, type 21: primary wraps the source for rewinding, secondary is the array pool
     * and tertiary the parser list; Checks.notNull runs before each store, so a null argument
     * fails at construction.
     */
    constructor(source: MarkLimitedStream, parsers: ArrayList<*>, arrayPool: Rm) {
        this.type = 21; Checks.notNull(arrayPool, "Argument must not be null"); this.secondary = arrayPool
        Checks.notNull(parsers, "Argument must not be null"); this.tertiary = parsers
        this.primary = com.bumptech.glide.load.data.i_2(source, arrayPool)
    }
    /**
     * In the file-descriptor role the field order differs from the stream role: the pool goes to
     * primary, the parsers to secondary and the rewinder to tertiary, and the default branches of
     * decodeBitmap and getImageType rely on this order.
     */
    constructor(descriptor: ParcelFileDescriptor, parsers: ArrayList<*>, arrayPool: Rm) {
        this.type = 22; Checks.notNull(arrayPool, "Argument must not be null"); this.primary = arrayPool
        Checks.notNull(parsers, "Argument must not be null"); this.secondary = parsers
        this.tertiary = com.bumptech.glide.load.data.i_2(descriptor)
    }
    /**
     * Transcoder role: transcode uses the BitmapStore in primary, the bitmap transcoder in
     * secondary and the frame transcoder in tertiary.
     */
    constructor(cache: FrameBytesTranscoder, codec: BitmapBytesTranscoder, poolProvider: BitmapStore) {
        this.type = 17; this.tertiary = cache; this.secondary = codec; this.primary = poolProvider
    }

    private fun doNothing() {}

    private fun ignore() {}

    /**
     * Must be called on an instance whose secondary is a type-12 reader and whose tertiary is a
     * four-byte array, which is what the single-int constructor's default branch provides.
     */
    @Throws(IOException::class)
    fun readCentralDirectory(file: RandomAccessFile, settings: ReadSettings): ZipArchiveModel {
        val headerReader = secondary as ZipProcessor
        // An empty file yields an empty model without error, while anything shorter than the
        // 22-byte minimum record is rejected.
        if (file.length() == 0L) return ZipArchiveModel()
        if (file.length() < 22L) throw ZipException("Zip file size less than minimum expected zip file size. Probably not a zip file or a corrupted zip file")

        val created = ZipArchiveModel()
        // The model is stored in primary before the search because findEndOfCentralDirectory sets
        // splitArchive on primary; without this step that cast would fail.
        primary = created
        try {
            // ZipExceptions pass through unchanged, while other IOExceptions are printed and
            // wrapped, so callers see a single exception type.
            created.endRecord = findEndOfCentralDirectory(file, headerReader, settings)
        } catch (e: ZipException) {
            throw e
        } catch (e: IOException) {
            e.printStackTrace()
            throw ZipException("Zip headers not found. Probably not a zip file or a corrupted zip file", e)
        }

        val model = primary as ZipArchiveModel
        val endRecord = model.endRecord
        // An archive whose end record counts zero entries returns here, without looking for Zip64
        // records or the central directory.
        if (endRecord.entryCount == 0) return model

        // The Zip64 locator sits 20 bytes before the end of central directory record
        val recordOffset = endRecord.recordOffset
        val locator = Zip64Locator()
        // The four bytes at recordOffset minus 20 are the candidate locator signature; if they do
        // not match, the archive is treated as plain ZIP.
        seekFile(file, recordOffset - 20L)
        val intBuffer = headerReader.secondary as ByteArray
        file.readFully(intBuffer)
        val locatorSignature = readIntLe(0, intBuffer).toLong()

        val longBuffer = headerReader.tertiary as ByteArray
        val zip64Locator: Zip64Locator?
        if (locatorSignature == 0x07064B50L) {
            // Locator layout after the signature: a four-byte disk number (discarded), the
            // eight-byte offset of the Zip64 end record, and a four-byte disk count (discarded).
            model.zip64 = true
            file.readFully(intBuffer)
            readIntLe(0, intBuffer)
            file.readFully(longBuffer)
            locator.endRecordOffset = headerReader.readLongLe(0, longBuffer)
            file.readFully(intBuffer)
            readIntLe(0, intBuffer)
            zip64Locator = locator
        } else {
            model.zip64 = false
            zip64Locator = null
        }

        model.zip64Locator = zip64Locator

        val shortBuffer = headerReader.primary as ByteArray
        if (model.zip64) {
            // Throws if the locator is missing despite the Zip64 flag, and rejects a negative
            // offset before seeking.
            val locatorRecord = model.zip64Locator ?: throw ZipException("invalid zip64 end of central directory locator")
            val endRecordOffset = locatorRecord.endRecordOffset
            if (endRecordOffset < 0L) throw ZipException("invalid offset for start of end of central directory record")
            file.seek(endRecordOffset)
            val zip64End = Zip64Record()
            file.readFully(intBuffer)
            // The Zip64 end record is read in order: size, two version fields, disk number,
            // directory disk, entries on this disk, total entries, directory size and directory
            // offset. Only size, disk, total and offset are kept.
            if (readIntLe(0, intBuffer).toLong() != 0x06064B50L) throw ZipException("invalid signature for zip64 end of central directory record")

            file.readFully(longBuffer)
            zip64End.size = headerReader.readLongLe(0, longBuffer)
            file.readFully(shortBuffer)
            readShortLe(0, shortBuffer)
            file.readFully(shortBuffer)
            readShortLe(0, shortBuffer)
            file.readFully(intBuffer)
            zip64End.disk = readIntLe(0, intBuffer)
            file.readFully(intBuffer)
            readIntLe(0, intBuffer)
            file.readFully(longBuffer)
            headerReader.readLongLe(0, longBuffer)
            file.readFully(longBuffer)
            zip64End.total = headerReader.readLongLe(0, longBuffer)
            file.readFully(longBuffer)
            headerReader.readLongLe(0, longBuffer)
            file.readFully(longBuffer)
            zip64End.offset = headerReader.readLongLe(0, longBuffer)

            // The fields read after the size field total 2+2+4+4+8+8+8+8 = 44 bytes, so any larger
            // size means extensible data, which is read and discarded to move the file forward.
            val extensibleSize = zip64End.size - 44L
            if (extensibleSize > 0L) {
                file.readFully(ByteArray(extensibleSize.toInt()))
            }
            model.zip64EndRecord = zip64End
            val record = model.zip64EndRecord
            // A disk number above 0 in the Zip64 record marks the archive as split, replacing the
            // flag findEndOfCentralDirectory set from the plain record.
            model.splitArchive = record != null && record.disk > 0
        }

        val directory = CentralDirectory(0)
        val headers = ArrayList<CentralFileHeader>()

        val directoryOffset: Long
        val entryCount: Long
        // For Zip64 archives the directory offset and entry count come from the Zip64 record's
        // 64-bit fields instead of the plain end record.
        if (model.zip64) {
            directoryOffset = model.zip64EndRecord.offset
            entryCount = model.zip64EndRecord.total
        } else {
            directoryOffset = model.endRecord.centralDirectoryOffset
            entryCount = model.endRecord.entryCount.toLong()
        }

        file.seek(directoryOffset)
        val internalAttributes = ByteArray(2)
        val wordBuffer = ByteArray(4)

        var index = 0
        // Reads exactly entryCount headers in sequence; each must begin with the central header
        // signature, otherwise the error names the one-based entry number.
        while (index < entryCount) {
            val header = CentralFileHeader()
            file.readFully(intBuffer)
            if (readIntLe(0, intBuffer).toLong() != 0x02014B50L) throw ZipException("Expected central directory entry not found (#" + (index + 1) + ")")

            // The version-made-by and version-needed fields are read and discarded.
            file.readFully(shortBuffer)
            readShortLe(0, shortBuffer)
            file.readFully(shortBuffer)
            readShortLe(0, shortBuffer)

            val flags = ByteArray(2)
            file.readFully(flags)
            // Flag bits: bit 0 of the first byte marks encryption, bit 3 a trailing data
            // descriptor, and bit 3 of the second byte UTF-8 names.
            header.encrypted = BitUtil.isBitSet(flags[0], 0)
            header.dataDescriptorPresent = BitUtil.isBitSet(flags[0], 3)
            header.utf8 = BitUtil.isBitSet(flags[1], 3)
            // The flags are kept so extractEntry can later test bit 6 of the first byte for strong
            // encryption.
            header.generalPurposeFlags = flags.clone()

            file.readFully(shortBuffer)
            header.compressionMethod = ZipHelper.compressionMethodFromCode(readShortLe(0, shortBuffer))
            file.readFully(intBuffer)
            // The DOS date and time stay packed in one value; extractEntry converts them with
            // ZipIo.dosToJavaTime.
            header.lastModifiedTime = readIntLe(0, intBuffer).toLong()

            // The CRC goes into a separate four-byte array and is widened by readLongLe, which
            // zero-fills the upper bytes.
            file.readFully(wordBuffer)
            header.crc = headerReader.readLongLe(0, wordBuffer)

            // Each size field is four bytes; clearing the eight-byte buffer first makes readLongLe
            // treat it as unsigned, so 0xFFFFFFFF becomes 4294967295 rather than -1, which is the
            // value readZip64Extra tests for.
            longBuffer.fill(0.toByte())
            file.readFully(longBuffer, 0, 4)
            header.compressedSize = headerReader.readLongLe(0, longBuffer)

            longBuffer.fill(0.toByte())
            file.readFully(longBuffer, 0, 4)
            header.uncompressedSize = headerReader.readLongLe(0, longBuffer)

            file.readFully(shortBuffer)
            val nameLength = readShortLe(0, shortBuffer)
            file.readFully(shortBuffer)
            header.extraFieldLength = readShortLe(0, shortBuffer)
            file.readFully(shortBuffer)
            val commentLength = readShortLe(0, shortBuffer)
            file.readFully(shortBuffer)
            // Next come the disk number start, the internal attributes (read and dropped), the
            // external attributes and the four-byte local header offset.
            header.diskNumberStart = readShortLe(0, shortBuffer)
            file.readFully(internalAttributes)
            file.readFully(wordBuffer)
            header.externalAttributes = wordBuffer.clone()
            file.readFully(wordBuffer)
            header.localHeaderOffset = headerReader.readLongLe(0, wordBuffer)

            // A zero-length name is rejected before any name bytes are read.
            if (nameLength <= 0) throw ZipException("Invalid entry name in file header")
            val nameBytes = ByteArray(nameLength)
            file.readFully(nameBytes)
            // The UTF-8 flag chosen above decides how NameDecoder turns the name bytes into text.
            val name = NameDecoder.decode(nameBytes, header.utf8, null)
            header.fileName = name

            val attributes = header.externalAttributes
            // An entry is a directory if bit 4 of the first attribute byte or bit 6 of the fourth
            // is set, or if its name ends with either slash; for example, a name docs/ with
            // all-zero attributes still counts as a directory.
            header.directory = (attributes[0].toInt() != 0 && BitUtil.isBitSet(attributes[0], 4)) || (attributes[3].toInt() != 0 && BitUtil.isBitSet(attributes[3], 6)) || name.endsWith("/") || name.endsWith("\\")

            val extraLength = header.extraFieldLength
            if (extraLength > 0) {
                // Extra data shorter than four bytes cannot hold even one field header and is
                // skipped; a parse failure yields an empty list instead of aborting the whole
                // directory.
                header.extraFields = if (extraLength < 4) {
                    if (extraLength > 0) file.skipBytes(extraLength)
                    null
                } else {
                    val extraBytes = ByteArray(extraLength)
                    file.read(extraBytes)
                    try {
                        parseExtraFields(extraLength, extraBytes)
                    } catch (ex: Exception) {
                        Collections.EMPTY_LIST
                    }
                }
            }

            val extraFields = header.extraFields
            if (extraFields != null && extraFields.size > 0) {
                // Zip64 values replace only the fields whose record entry is not -1, so sizes and
                // offsets that fit in 32 bits keep their header values.
                val zip64ExtraRecord = readZip64Extra(header.extraFields, headerReader, header.uncompressedSize, header.compressedSize, header.localHeaderOffset, header.diskNumberStart)
                if (zip64ExtraRecord != null) {
                    header.zip64Info = zip64ExtraRecord
                    if (zip64ExtraRecord.total != -1L) header.uncompressedSize = zip64ExtraRecord.total
                    if (zip64ExtraRecord.size != -1L) header.compressedSize = zip64ExtraRecord.size
                    if (zip64ExtraRecord.offset != -1L) header.localHeaderOffset = zip64ExtraRecord.offset
                    if (zip64ExtraRecord.disk != -1) header.diskNumberStart = zip64ExtraRecord.disk
                }
            }

            // Runs after Zip64 parsing; it may attach the AES record and set encryptionMethod to
            // 4.
            readAesExtra(header, headerReader)

            // The entry comment is read and decoded only to move past it; it is not stored.
            if (commentLength > 0) {
                val commentBytes = ByteArray(commentLength)
                file.readFully(commentBytes)
                NameDecoder.decode(commentBytes, header.utf8, null)
            }

            // Encrypted entries get method 4 when an AES record was found and method 2 otherwise.
            if (header.encrypted) {
                header.encryptionMethod = if (header.aesExtraField != null) 4 else 2
            }
            headers.add(header)
            index++
        }

        directory.headers = headers
        // After the last header an optional digital-signature block may follow; its data is read
        // but not kept.
        file.readFully(intBuffer)
        if (readIntLe(0, intBuffer).toLong() == 0x05054B50L) {
            file.readFully(shortBuffer)
            val signatureLength = readShortLe(0, shortBuffer)
            if (signatureLength > 0) {
                val signatureData = ByteArray(signatureLength)
                file.readFully(signatureData)
                String(signatureData)
            }
        }

        model.centralDirectory = directory
        // Returns primary rather than model, but both refer to the object created at the start of
        // this method.
        return primary as ZipArchiveModel
    }

    /**
     * Locates the end of central directory record and parses its fixed fields; reader supplies the
     * two- and four-byte scratch arrays, while this instance's secondary and tertiary supply the
     * signature and offset buffers.
     */
    @Throws(IOException::class)
    fun findEndOfCentralDirectory(file: RandomAccessFile, reader: ZipProcessor, settings: ReadSettings): EndOfCentralDirectory {
        val len = file.length()
        if (len < 22) throw ZipException("Zip file size less than size of zip headers. Probably not a zip file.")

        // The record is exactly 22 bytes when there is no archive comment, so the fast path checks
        // only the position at file length minus 22.
        var offset = len - 22L
        seekFile(file, offset)
        // This is the nested reader's four-byte array, the same one readCentralDirectory later
        // uses as intBuffer.
        val signatureBuffer = (secondary as ZipProcessor).secondary as ByteArray
        file.readFully(signatureBuffer)

        if (readIntLe(0, signatureBuffer).toLong() != 0x06054B50L) {
            // Scans backwards past a possible archive comment, at most 64 KiB
            offset = file.length() - 22
            // Scans backwards one byte at a time for at most 65536 positions, or the file length
            // if that is smaller. Example: a 100-byte file with a 10-byte comment has its record
            // at 68; the first check at 78 fails and the scan finds the record at 68 after ten
            // steps.
            var remaining = if (file.length() >= 65536) 65536L else file.length()
            var found = false

            while (remaining > 0 && offset > 0) {
                offset--
                seekFile(file, offset)
                file.readFully(signatureBuffer)
                if (readIntLe(0, signatureBuffer).toLong() == 0x06054B50L) {
                    found = true
                    break
                }
                remaining--
            }
            // Failing the scan means no record lies within reach, so the file is not treated as a
            // ZIP archive.
            if (!found) throw ZipException("Zip headers not found. Probably not a zip file")
        }

        // Skips the four signature bytes; the fields follow in order: disk number, directory disk,
        // entries on this disk, total entries, directory size and directory offset.
        seekFile(file, offset + 4)
        val record = EndOfCentralDirectory()
        val shortBuffer = reader.primary as ByteArray

        file.readFully(shortBuffer)
        record.diskNumber = readShortLe(0, shortBuffer)
        file.readFully(shortBuffer)
        readShortLe(0, shortBuffer)
        file.readFully(shortBuffer)
        readShortLe(0, shortBuffer)
        file.readFully(shortBuffer)
        // entryCount is taken from the fourth two-byte field, the total entry count; the two
        // fields before it are discarded.
        record.entryCount = readShortLe(0, shortBuffer)

        val intBuffer = reader.secondary as ByteArray
        file.readFully(intBuffer)
        readIntLe(0, intBuffer)

        // recordOffset keeps the start of the record so readCentralDirectory can look 20 bytes
        // before it for the Zip64 locator.
        record.recordOffset = offset

        // Here tertiary is this instance's four-byte array, so exactly the four-byte offset is
        // read and readLongLe zero-extends it.
        val longBuffer = tertiary as ByteArray
        file.readFully(longBuffer)
        record.centralDirectoryOffset = reader.readLongLe(0, longBuffer)

        file.readFully(shortBuffer)
        val commentLength = readShortLe(0, shortBuffer)
        // The archive comment is decoded only to move past it and is not stored; a read error is
        // ignored.
        if (commentLength > 0) {
            try {
                val commentBytes = ByteArray(commentLength)
                file.readFully(commentBytes)
                NameDecoder.decode(commentBytes, false, ZipConstants.CHARSET)
            } catch (ex: IOException) {
                // the archive comment is optional
            }
        }

        (primary as ZipArchiveModel).splitArchive = record.diskNumber > 0
        // The split flag was set on primary just above, which is why readCentralDirectory must
        // store the model there before calling this method.
        return record
    }

    /**
     * Reads four bytes into secondary, which must be a four-byte array as on a type-12 instance;
     * extractEntry also uses this method for the four-byte modification time.
     */
    @Throws(IOException::class)
    fun readSignature(stream: InputStream): Int {
        val buffer = secondary as ByteArray
        readFullyOrThrow(stream, buffer, 4)
        return readIntLe(0, buffer)
    }

    /**
     * Reads up to eight bytes little-endian into a long using tertiary as scratch, so tertiary
     * must hold at least eight bytes, and calls on one instance must not overlap.
     */
    fun readLongLe(offset: Int, bytes: ByteArray): Long {
        val remaining = bytes.size - offset
        val buffer = tertiary as ByteArray

        // With fewer than eight bytes left, the scratch array is cleared so the missing high bytes
        // read as zero. Example: the final four bytes 10 20 00 00 of an array give 0x2010, which
        // is 8208.
        if (remaining < 8) {
            buffer.fill(0.toByte())
        }
        System.arraycopy(bytes, offset, buffer, 0, minOf(bytes.size - offset, 8))

        // Infix calls evaluate left to right, so each byte is masked to 0..255 before it is
        // shifted into place.
        return ((buffer[7].toLong() and 0xFFL shl 56) or (buffer[6].toLong() and 0xFFL shl 48)
            or (buffer[5].toLong() and 0xFFL shl 40) or (buffer[4].toLong() and 0xFFL shl 32)
            or (buffer[3].toLong() and 0xFFL shl 24) or (buffer[2].toLong() and 0xFFL shl 16)
            or (buffer[1].toLong() and 0xFFL shl 8) or (buffer[0].toLong() and 0xFFL))
    }

    /**
     * Splits the queued annotations into those already due and those for later pages, which go to
     * tertiary; due ones are added to the form, remapped for page rotation and written once.
     */
    fun applyTransform(writer: PdfBodyWriter, pageSize: PageSize): PdfItems {
        val annotations = PdfItems()
        // Rotation is reduced modulo 360; only 90, 180 and 270 change the rectangle, and any other
        // value leaves it as stored.
        val rotation = pageSize.rotation % 360
        val currentPage = writer.currentPage

        for (index in 0 until (secondary as ArrayList<*>).size) {
            val annot = (secondary as ArrayList<*>)[index] as PdfAnnot

            // Annotations whose page lies after the writer's current page are moved to tertiary
            // unchanged.
            if (annot.placeInPage > currentPage) {
                (tertiary as ArrayList<Any?>).add(annot)
            } else {
                // Form annotations are added to the document's AcroForm by indirect reference
                // before any rectangle change.
                if (annot.form) {
                    val state = primary as PdfDocumentState
                    val reference = (annot as PdfAnnotBase).indirectReference()
                    state.acroForm.addField(reference)
                }

                // Every due annotation flagged as an annotation has its reference returned in the
                // result, whether or not it was already used.
                if (annot.annotation) {
                    annotations.add(annot.indirectReference())

                    // The rectangle is remapped only while the annotation is still unused, that
                    // is, before it is first written to the body.
                    if (!annot.used) {
                        val rectKey = PdfKey.RECT
                        val rect = annot.getAsItems(rectKey)
                        // A four-number rectangle keeps all corners; any other length passes only
                        // the first two numbers to the two-argument PdfBox.
                        val box = if (rect.items.size == 4) {
                            PdfBox(rect.numberAt(0).value.toFloat(), rect.numberAt(1).value.toFloat(), rect.numberAt(2).value.toFloat(), rect.numberAt(3).value.toFloat(), 0)
                        } else {
                            PdfBox(rect.numberAt(0).value.toFloat(), rect.numberAt(1).value.toFloat())
                        }

                        // Maps the rectangle into the rotated page's coordinates
                        when (rotation) {
                            // Example for 90 degrees with a page top of 842 and a box with left
                            // 10, bottom 20, right 110 and top 60: the new box is 822, 10, 782,
                            // 110, in the same argument order.
                            90 -> { annot.put(rectKey, PdfBox(pageSize.top - box.bottom, box.left, pageSize.top - box.top, box.right, 0)) }
                            180 -> { annot.put(rectKey, PdfBox(pageSize.right - box.left, pageSize.top - box.bottom, pageSize.right - box.right, pageSize.top - box.top, 0)) }
                            270 -> { annot.put(rectKey, PdfBox(box.bottom, pageSize.right - box.left, box.top, pageSize.right - box.right, 0)) }
                        }
                    }
                }

                // markUsed runs before addToBody, and an IOException from writing is rethrown
                // unchecked as ExceptionConverter.
                if (!annot.used) {
                    annot.markUsed()
                    try {
                        writer.addToBody(annot, annot.indirectReference())
                    } catch (ioEx: IOException) {
                        throw ExceptionConverter(ioEx)
                    }
                }
            }
        }
        return annotations
    }

    /**
     * Reverses happen for a view: only views in the hidden list are affected, and the saved
     * accessibility state is restored either directly or, when recyclerView.M() is true, through
     * pendingAccessibilityState and recyclerView.Q0.
     */
    fun unhide(view: View) {
        if ((tertiary as ArrayList<Any?>).remove(view)) {
            val callback = primary as ChildHelperCallback
            val holder = RecyclerView.J(view)
            if (holder != null) {
                val state = holder.wasImportantForAccessibility
                val recyclerView = callback.recyclerView as RecyclerView
                if (recyclerView.M()) {
                    holder.pendingAccessibilityState = state
                    recyclerView.Q0.add(holder)
                } else {
                    holder.itemView.importantForAccessibility = state
                }
                // The saved state is reset to 0 once it has been applied or queued.
                holder.wasImportantForAccessibility = 0
            }
        }
    }

    /**
     * Keeps primary (labels), tertiary (major keys) and secondary (minor keys) as parallel lists
     * sorted ascending by major key and then by minor key.
     */
    fun insertSorted(s: String, majorKey: Double, minorKey: Double) {
        var idx = 0
        val labels = primary as MutableList<Any?>
        val minorKeys = secondary as MutableList<Any?>
        val majorKeys = tertiary as MutableList<Any?>

        while (idx < labels.size) {
            val majorValue = majorKeys[idx] as Double
            val minorValue = minorKeys[idx] as Double
            // Stops at the first entry with a larger major key, or with an equal major key and a
            // larger minor key, so equal keys go after existing ones. Example: with keys (1,5),
            // (2,1), (2,3), the new key (2,2) is inserted at index 2.
            if (majorKey < majorValue || (majorValue == majorKey && minorKey < minorValue)) break
            idx++
        }
        // All three lists are written at the same index so their positions stay aligned.
        labels.add(idx, s)
        majorKeys.add(idx, majorKey)
        minorKeys.add(idx, minorKey)
    }

    /**
     * The context is held weakly; once it has been collected, the callback is skipped.
     */
    override fun onLoaderReset() {
        if ((primary as WeakReference<*>).get() as Context? == null) {
            return
        }
        (tertiary as AlbumMediaCallbacks).onAlbumMediaReset()
    }

    override fun onLoadFinished(data: Any?) {
        val cursor = data as Cursor
        if ((primary as WeakReference<*>).get() as Context? == null) {
            return
        }
        (tertiary as AlbumMediaCallbacks).onAlbumMediaLoad(cursor)
    }

    /**
     * Builds a cursor loader over the album's media; returns null when the context is gone or the
     * bundle has no args_album.
     */
    override fun onCreateLoader(bundle: Bundle): BaseLoader? {
        val context = (primary as WeakReference<*>).get() as Context?
        if (context != null) {
            val album = bundle.getParcelable<Album>("args_album")
            if (album != null) {
                val all = album.isAll()
                var capture = false
                // Capture is requested only for the all-media album, and only when
                // args_enable_capture is true.
                val enableCapture = all && bundle.getBoolean("args_enable_capture", false)
                val allMedia = album.isAll()
                val filter = SpecHolder.spec
                var args: Array<String>
                var selection: String
                // Selections filter by media_type, 1 for images and 3 for video as the onlyImages
                // and onlyVideos branches show, and always require a positive _size; only the
                // specific-album branch adds bucket_id.
                if (allMedia) {
                    if (filter.onlyGif()) {
                        args = arrayOf(1.toString(), "image/gif")
                        selection = "media_type=? AND mime_type=? AND _size>0"
                    } else {
                        val onlyImages = filter.onlyImages()
                        selection = "media_type=? AND _size>0"
                        if (onlyImages) {
                            args = arrayOf(1.toString())
                        } else if (filter.onlyVideos()) {
                            args = arrayOf(3.toString())
                        } else {
                            // When neither images-only nor videos-only applies, both types are
                            // selected with the loader's shared argument array.
                            args = AlbumMediaCursorLoader.SELECTION_ALL_ARGS
                            selection = "(media_type=? OR media_type=?) AND _size>0"
                        }
                    }
                    capture = enableCapture
                } else {
                    val onlyGif = filter.onlyGif()
                    val albumId = album.id
                    if (onlyGif) {
                        args = arrayOf(1.toString(), albumId, "image/gif")
                        selection = "media_type=? AND  bucket_id=? AND mime_type=? AND _size>0"
                    } else {
                        val onlyImages = filter.onlyImages()
                        selection = "media_type=? AND  bucket_id=? AND _size>0"
                        if (onlyImages) {
                            args = arrayOf(1.toString(), albumId)
                        } else if (filter.onlyVideos()) {
                            args = arrayOf(3.toString(), albumId)
                        } else {
                            args = arrayOf(1.toString(), 3.toString(), albumId)
                            selection = "(media_type=? OR media_type=?) AND  bucket_id=? AND _size>0"
                        }
                    }
                }
                // capture keeps its initial false for a specific album.
                return AlbumMediaCursorLoader(context, selection, args, capture)
            }
        }
        return null
    }

    /**
     * Type 8 returns a deep copy: the result's primary and secondary are separate clones taken
     * from a clone of primary, and each element of tertiary is cloned into a new list. Other types
     * use Object.clone, which copies field references, so lists and buffers stay shared.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        when (type) {
            8 -> {
                val copy = (primary as com.google.android.gms.internal.measurement.c_2).clone() as com.google.android.gms.internal.measurement.c_2
                val result = ZipProcessor(8, false)
                result.primary = copy
                result.secondary = copy.clone() as com.google.android.gms.internal.measurement.c_2
                result.tertiary = ArrayList<Any?>()
                for (item in tertiary as ArrayList<*>) {
                    (result.tertiary as ArrayList<Any?>).add((item as com.google.android.gms.internal.measurement.c_2).clone() as com.google.android.gms.internal.measurement.c_2)
                }
                return result
            }
            else -> return super.clone()
        }
    }

    /**
     * Merges consecutive nonzero floats into one entry of the primary list: tertiary holds the
     * running sum of the last float entry, and secondary, appendText's pending text, is cleared so
     * the next text starts a new entry.
     */
    fun accumulateFloat(f: Float) {
        // A zero argument changes nothing, leaving both the text run and the float run as they
        // were.
        if (f != 0.0f) {
            var currentSum = tertiary as Float?
            val values = primary as ArrayList<Any?>

            // Example: adding 2 and then 3 leaves a single entry of 5.0 at the end of the list.
            if (currentSum != null) {
                currentSum += f
                tertiary = currentSum
                if (currentSum != 0.0f) {
                    values[values.size - 1] = currentSum
                } else {
                    // A sum that cancels to zero removes that entry instead of keeping 0.0.
                    values.removeAt(values.size - 1)
                }
            } else {
                tertiary = f
                values.add(f)
            }
            secondary = null
        }
    }

    /**
     * A BitmapDrawable's bitmap is wrapped with the BitmapStore pool and passed to the bitmap
     * transcoder, and a FrameDrawable resource goes to the frame transcoder; anything else,
     * including a null drawable, yields null.
     */
    override fun transcode(resource: ResourceHandle, options: LoadOptions): ResourceHandle? {
        val drawable = resource.get() as Drawable?
        if (drawable is BitmapDrawable) {
            val converted = BitmapResourceHolder.obtain(drawable.bitmap, primary as BitmapStore)
            return (secondary as BitmapBytesTranscoder).transcode(converted, options)
        }
        if (drawable is FrameDrawable) {
            return (tertiary as FrameBytesTranscoder).transcode(resource, options)
        }
        return null
    }

    /**
     * Counterpart of accumulateFloat: consecutive text is joined into the last entry and tertiary,
     * the float run, is cleared, while empty text changes nothing. Example: appending ab and then
     * cd leaves one entry abcd.
     */
    fun appendText(text: String) {
        if (text.isNotEmpty()) {
            if (secondary != null) {
                secondary = (secondary as String) + text
                val parts = primary as ArrayList<Any?>
                parts[parts.size - 1] = secondary
            } else {
                secondary = text
                (primary as ArrayList<Any?>).add(text)
            }
            tertiary = null
        }
    }

    /**
     * Queues an annotation for the next applyTransform call, which reads this list from secondary.
     */
    fun addAnnotation(annotation: PdfAnnotBase) {
        (secondary as ArrayList<Any?>).add(annotation)
    }

    /**
     * Builds a new JobServiceScheduler on every call from the module's context, the lazily
     * obtained event store and the scheduler config.
     */
    override fun get(): Any {
        val context = (primary as ContextModule).context as Context
        val eventStore = (secondary as LazyValue).get() as EventStore
        val config = (tertiary as InstanceProvider).get() as SchedulerConfig
        return JobServiceScheduler(context, eventStore, config)
    }

    /**
     * Adds a view at the raw position for a visible index, or at the end when index is negative,
     * optionally hiding it first, then notifies the adapter and every attach listener.
     */
    fun request(view: View, index: Int, hidden: Boolean) {
        val recyclerView = (primary as ChildHelperCallback).recyclerView as RecyclerView
        val position = if (index < 0) {
            recyclerView.childCount
        } else {
            toRawChildIndex(index)
        }

        (secondary as M0_2).n(position, hidden)
        // Hidden views are recorded with happen before addView runs.
        if (hidden) happen(view)

        recyclerView.addView(view, position)
        val holder = RecyclerView.J(view)
        val adapter = recyclerView.H
        if (adapter != null && holder != null) adapter.onViewAttachedToWindow(holder)

        // Listeners are notified from the last index down to 0.
        val listeners = recyclerView.b0
        if (listeners != null) {
            var listenerIndex = listeners.size - 1
            while (listenerIndex >= 0) {
                (recyclerView.b0[listenerIndex] as ChildAttachStateListener).onChildViewAttachedToWindow(view)
                listenerIndex--
            }
        }
    }

    /**
     * Re-attaches a detached view at a visible-index position; the holder must be temporarily
     * detached or ignored, otherwise IllegalArgumentException is thrown.
     */
    fun attachViewToParent(view: View, index: Int, params: ViewGroup.LayoutParams, hidden: Boolean) {
        val recyclerView = (primary as ChildHelperCallback).recyclerView as RecyclerView
        val position = if (index < 0) {
            recyclerView.childCount
        } else {
            toRawChildIndex(index)
        }

        (secondary as M0_2).n(position, hidden)

        if (hidden) happen(view)

        val holder = RecyclerView.J(view)
        if (holder != null) {
            if (!holder.isTmpDetached() && !holder.shouldIgnore()) throw IllegalArgumentException("Called attach on a child which is not detached: " + holder + recyclerView.z())
            // Clears the 0x100 bit, the same value detachViewFromParent sets with addFlags(256).
            holder.flags = holder.flags and 0x100.inv()
        }
        RecyclerView.a(recyclerView, view, position, params)
    }

    /**
     * Type 20 decodes from primary's ByteBuffer after rewinding it, type 21 resets the wrapped
     * stream before decoding, and every other type decodes from the descriptor held in tertiary;
     * rewinding or resetting first lets a later call read the same data again.
     */
    fun decodeBitmap(options: BitmapFactory.Options?): Bitmap? {
        return when (type) {
            20 -> {
                val buffer = Buffers.rewind(primary as ByteBuffer)
                BitmapFactory.decodeStream(BufferStream(buffer), null, options)
            }
            21 -> {
                val source = (primary as com.bumptech.glide.load.data.i_2).b as RecyclableStream
                source.reset()
                BitmapFactory.decodeStream(source, null, options)
            }
            else -> {
                val rewinder = tertiary as com.bumptech.glide.load.data.i_2
                BitmapFactory.decodeFileDescriptor(rewinder.e().fileDescriptor, null, options)
            }
        }
    }

    /**
     * Maps the visible index to a raw one, updates secondary with o, marks the holder with flag
     * 256 and detaches through RecyclerView.b; detaching an already detached child that is not
     * ignored throws.
     */
    fun detachViewFromParent(index: Int) {
        val position = toRawChildIndex(index)
        (secondary as M0_2).o(position)
        val recyclerView = (primary as ChildHelperCallback).recyclerView as RecyclerView
        val child = recyclerView.getChildAt(position)
        if (child != null) {
            val holder = RecyclerView.J(child)
            if (holder != null) {
                if (holder.isTmpDetached() && !holder.shouldIgnore()) {
                    throw IllegalArgumentException("called detach on an already detached child " + holder + recyclerView.z())
                }
                holder.addFlags(256)
            }
        }
        RecyclerView.b(recyclerView, position)
    }

    /**
     * Encodes payload with the encoder registered for MetricsPayload in primary, through a context
     * that also carries the message encoders and the fallback; a missing registration throws
     * EncodingException.
     */
    @Throws(IOException::class)
    fun encodeValue(payload: MetricsPayload, stream: ByteArrayOutputStream) {
        val messageEncoders = secondary as HashMap<Any?, Any?>
        val objectEncoders = primary as HashMap<Any?, Any?>
        val fallback = tertiary as FallbackEncoder

        val context = ProtoEncoderContext(stream, objectEncoders, messageEncoders, fallback)
        val encoder: ValueEncoder? = objectEncoders[MetricsPayload::class.java] as MessageEncoder?
        if (encoder == null) {
            throw EncodingException("No encoder for " + MetricsPayload::class.java.toString())
        }
        encoder.encode(payload, context)
    }

    /**
     * Submits the runnable to the SerialExecutor built by the ExecutorService constructor.
     */
    fun runOnTaskThread(runnable: Runnable) {
        (primary as SerialExecutor).execute(runnable)
    }

    /**
     * Extracts every central-directory entry in order through one entry stream; tertiary is the
     * part stream openZipFile stores, and the finally block closes it even when an entry fails.
     */
    @Throws(IOException::class)
    fun extractAll(request: ExtractRequest, monitor: v_2) {
        try {
            openZipFile(request.settings).use { stream ->
                for (header in (secondary as ZipArchiveModel).centralDirectory.headers as ArrayList<CentralFileHeader>) {
                    // Entries under __MACOSX are not written, but their uncompressed size is still
                    // passed to monitor.a.
                    if (header.fileName.startsWith("__MACOSX")) {
                        monitor.a(header.uncompressedSize)
                        continue
                    }
                    (tertiary as PartInputStream).prepareFor(header)
                    // A new 4096-byte copy buffer is allocated for each entry.
                    val buffer = ByteArray(4096)
                    val destination = request.destination as String
                    extractEntry(stream, header, destination, monitor, buffer)
                }
            }
        } finally {
            (tertiary as PartInputStream?)?.close()
        }
    }

    /**
     * Checks the destination path, reads and validates the entry's local header from stream.input,
     * builds the read chain on stream, then writes a directory, file or symbolic link and applies
     * attributes and modification time.
     */
    @Throws(IOException::class)
    fun extractEntry(stream: EntryInputStream, header: CentralFileHeader, outputPath: String, monitor: v_2, buffer: ByteArray) {
        var targetDir = outputPath
        val attributes = header.externalAttributes
        // Bit 5 of the fourth external-attribute byte marks a symbolic link; missing or short
        // attributes mean an ordinary entry.
        val symbolicLink = if (attributes != null && attributes.size >= 4) {
            BitUtil.isBitSet(attributes[3], 5)
        } else {
            false
        }
        val separator = ZipConstants.FILE_SEPARATOR
        if (!outputPath.endsWith(separator)) {
            targetDir = ZipHelper.join(outputPath, separator)
        }
        // Colon-backslash sequences become underscores and both kinds of slash become the platform
        // separator, so a/b\c turns into three path levels.
        val entryPath = header.fileName.replace(Regex(":\\\\"), "_").replace(Regex("[/\\\\]"), Matcher.quoteReplacement(separator))
        val file = File(targetDir, entryPath)
        file.absolutePath
        // The canonical path resolves any .. segments, so the prefix check below compares real
        // locations.
        val canonicalPath = file.canonicalPath
        // Directories get a trailing separator so the check below also accepts an entry that
        // resolves to the target directory itself.
        val checkedPath = if (file.isDirectory && !canonicalPath.endsWith(separator)) ZipHelper.join(canonicalPath, separator) else canonicalPath
        // Example: target /data/out and name ../x.txt resolve to /data/x.txt, which does not start
        // with /data/out/ and is rejected; the trailing separator also keeps /data/outside from
        // matching /data/out.
        val canonicalTarget = File(targetDir).canonicalPath
        // Rejects entries that would be written outside the target directory
        if (!checkedPath.startsWith(if (!canonicalTarget.endsWith(separator)) ZipHelper.join(canonicalTarget, separator) else canonicalTarget)) {
            throw ZipException("illegal file name that breaks out of the target directory: " + header.fileName)
        }
        // Bit 6 of the first flag byte marks strong encryption, which is refused before any data
        // is read.
        if (BitUtil.isBitSet(header.generalPurposeFlags[0], 6)) {
            throw ZipException("Entry with name " + header.fileName + " is encrypted with Strong Encryption. Zip4j does not support Strong Encryption, as this is patented.")
        }

        val input = stream.input
        val settings = stream.config
        val reader = stream.headerReader
        val parsed = LocalFileHeader()
        val crcBytes = ByteArray(4)
        // The entry stream's header reader comes from the single-int constructor, so its secondary
        // is the type-12 instance whose two-, four- and eight-byte buffers are used below.
        val signatureReader = reader.secondary as ZipProcessor
        val firstSignature = signatureReader.readSignature(input)
        // Skips a split archive marker in front of the first local header
        val signature = if (firstSignature.toLong() == 808471376L) signatureReader.readSignature(input) else firstSignature
        var length = -1L
        // A signature other than the local header signature leaves no local header, which leads to
        // the exception after the stream setup is skipped.
        val localHeader: LocalFileHeader?
        if (signature.toLong() != 0x04034B50L) {
            localHeader = null
        } else {
            // Layout after the signature: version needed (discarded), flags, method, DOS time,
            // CRC, compressed size, uncompressed size, name length and extra length, then the name
            // and the extra data.
            val shortBuffer = signatureReader.primary as ByteArray
            readFullyOrThrow(input, shortBuffer, shortBuffer.size)
            readShortLe(0, shortBuffer)
            val flags = ByteArray(2)
            if (ZipIo.readInto(input, flags) != 2) {
                throw ZipException("Could not read enough bytes for generalPurposeFlags")
            }
            parsed.encrypted = BitUtil.isBitSet(flags[0], 0)
            parsed.dataDescriptorPresent = BitUtil.isBitSet(flags[0], 3)
            parsed.utf8 = BitUtil.isBitSet(flags[1], 3)
            parsed.generalPurposeFlags = flags.clone()
            readFullyOrThrow(input, shortBuffer, shortBuffer.size)
            parsed.compressionMethod = ZipHelper.compressionMethodFromCode(readShortLe(0, shortBuffer))
            // readSignature serves here only as a four-byte little-endian read of the DOS time.
            parsed.lastModifiedTime = signatureReader.readSignature(input).toLong()
            ZipIo.readInto(input, crcBytes)
            parsed.crc = signatureReader.readLongLe(0, crcBytes)
            val longBuffer = signatureReader.tertiary as ByteArray
            // As in the central directory, each size is zero-extended from four bytes, so
            // 0xFFFFFFFF stays positive.
            longBuffer.fill(0.toByte())
            readFullyOrThrow(input, longBuffer, 4)
            parsed.compressedSize = signatureReader.readLongLe(0, longBuffer)
            longBuffer.fill(0.toByte())
            readFullyOrThrow(input, longBuffer, 4)
            parsed.uncompressedSize = signatureReader.readLongLe(0, longBuffer)
            readFullyOrThrow(input, shortBuffer, shortBuffer.size)
            val nameLength = readShortLe(0, shortBuffer)
            readFullyOrThrow(input, shortBuffer, shortBuffer.size)
            parsed.extraFieldLength = readShortLe(0, shortBuffer)
            if (nameLength <= 0) {
                throw ZipException("Invalid entry name in local file header")
            }
            val nameBytes = ByteArray(nameLength)
            ZipIo.readInto(input, nameBytes)
            val name = NameDecoder.decode(nameBytes, parsed.utf8, null)
            parsed.fileName = name
            // Here only a trailing slash marks a directory; the central header's directory flag
            // replaces this value further down.
            parsed.directory = name.endsWith("/") || name.endsWith("\\")
            val extraLength = parsed.extraFieldLength
            if (extraLength > 0) {
                parsed.extraFields = if (extraLength < 4) {
                    if (extraLength > 0) input.skip(extraLength.toLong())
                    null
                } else {
                    val extraBytes = ByteArray(extraLength)
                    ZipIo.readInto(input, extraBytes)
                    try {
                        reader.parseExtraFields(extraLength, extraBytes)
                    } catch (e: Exception) {
                        Collections.EMPTY_LIST
                    }
                }
            }
            val extraFields = parsed.extraFields
            if (extraFields != null && extraFields.size > 0) {
                // The local header has no offset or disk fields, so 0 is passed for both and only
                // the two sizes can come from the Zip64 field.
                val info = readZip64Extra(parsed.extraFields, signatureReader, parsed.uncompressedSize, parsed.compressedSize, 0L, 0)
                if (info != null) {
                    parsed.zip64Info = info
                    if (info.total != -1L) parsed.uncompressedSize = info.total
                    if (info.size != -1L) parsed.compressedSize = info.size
                }
            }
            readAesExtra(parsed, signatureReader)
            // Encrypted entries without an AES record get method 3 if bit 6 is set and method 2
            // otherwise.
            if (parsed.encrypted && parsed.encryptionMethod != 4) {
                parsed.encryptionMethod = if (BitUtil.isBitSet(parsed.generalPurposeFlags[0], 6)) 3 else 2
            }
            localHeader = parsed
        }
        stream.localHeader = localHeader

        val opened: BaseFileHeader?
        if (localHeader == null) {
            opened = null
        } else {
            val name = localHeader.fileName
            // An entry with method value 1, which the message calls store, must have a
            // non-negative uncompressed size unless its name ends with a slash.
            if (!name.endsWith("/") && !name.endsWith("\\") && localHeader.compressionMethod == 1 && localHeader.uncompressedSize < 0L) {
                throw IOException("Invalid local file header for: " + localHeader.fileName + ". Uncompressed size has to be set for entry of compression type store which is not a directory")
            }
            // The CRC is reset so the new entry's checksum starts from zero.
            stream.crc.reset()
            val current = stream.localHeader
            // Central directory values overwrite the local header's CRC, sizes and directory flag,
            // so everything below uses the central record's figures.
            current.crc = header.crc
            current.compressedSize = header.compressedSize
            current.uncompressedSize = header.uncompressedSize
            current.directory = header.directory
            // skipDataDescriptor is set to true here, so the else-if below is taken for every
            // entry that does not match method 1.
            stream.skipDataDescriptor = true
            // For method 1 the byte limit is the uncompressed size; for every other method it is
            // the compressed size minus the encryption header bytes.
            if (EnumOrdinals.matches(ZipIo.compressionMethodOf(current), 1)) {
                length = current.uncompressedSize
            } else if (!current.dataDescriptorPresent || stream.skipDataDescriptor) {
                val compressed = current.compressedSize
                // Encryption header bytes stored in front of the entry data
                val overhead: Int
                if (current.encrypted) {
                    if (EnumOrdinals.matches(current.encryptionMethod, 4)) {
                        val aes = current.aesExtraField
                        if (aes == null || aes.keyStrength == 0) {
                            throw ZipException("AesExtraDataRecord not found or invalid for Aes encrypted entry")
                        }
                        // The AES overhead is Op.e of the key strength plus 12; a missing record
                        // or a strength of 0 throws first.
                        overhead = Op.e(aes.keyStrength) + 12
                    } else if (EnumOrdinals.matches(current.encryptionMethod, 2)) {
                        overhead = 12
                    } else {
                        overhead = 0
                    }
                } else {
                    overhead = 0
                }
                // Example for method 2 encryption: a compressed size of 1012 leaves 1000 bytes of
                // data after the 12 header bytes.
                length = compressed - overhead
            }
            val bounded = BoundedInputStream()
            bounded.bytesRead = 0L
            bounded.singleByte = ByteArray(1)
            bounded.source = input
            // length becomes the bounded stream's limit for reads from input.
            bounded.limit = length
            val cipherStream: CipherStream
            // Unencrypted data still goes through SimpleCipherStream with a last argument of 0;
            // method 2 uses 1 and the settings' password encoding, and method 4 uses
            // AesCipherStream with its block state cleared.
            if (!current.encrypted) {
                cipherStream = SimpleCipherStream(bounded, current, null, 4096, true, 0)
            } else {
                val method = current.encryptionMethod
                if (method == 4) {
                    val aesStream = AesCipherStream(bounded, current, null, 4096, settings.utf8Passwords)
                    cipherStream = aesStream
                    aesStream.singleByte = ByteArray(1)
                    aesStream.block = ByteArray(16)
                    aesStream.blockIndex = 0
                    aesStream.blockRemaining = 0
                    aesStream.outIndex = 0
                    aesStream.outRemaining = 0
                    aesStream.pendingIndex = 0
                    aesStream.pendingRemaining = 0
                } else {
                    // Any encryption method other than 2 or 4 throws.
                    if (method != 2) {
                        throw ZipException(Strings.concat("Entry [", current.fileName, "] Strong Encryption not supported"))
                    }
                    cipherStream = SimpleCipherStream(bounded, current, null, 4096, settings.utf8Passwords, 1)
                }
            }
            val decompressor: DecompressorStream
            if (ZipIo.compressionMethodOf(current) == 2) {
                val inflating = InflatingStream(cipherStream)
                decompressor = inflating
                inflating.singleByte = ByteArray(1)
                // Inflater(true) expects raw deflate data without a zlib header, which is how ZIP
                // stores deflated entries.
                inflating.inflater = Inflater(true)
                inflating.buffer = ByteArray(4096)
            } else {
                decompressor = StoredStream(cipherStream)
            }
            // The decompressor becomes the stream's source, and ended is cleared for the new
            // entry.
            stream.decompressor = decompressor
            stream.ended = false
            opened = stream.localHeader
        }
        if (opened == null) {
            throw ZipException("Could not read corresponding local file header for file header: " + header.fileName)
        }
        // Names must match exactly between the central and local headers.
        if (header.fileName != opened.fileName) {
            throw ZipException("File header and local file header mismatch")
        }

        if (header.directory) {
            // An existing directory is accepted as it is; a failed creation throws.
            if (!file.exists() && !file.mkdirs()) {
                throw ZipException("Could not create directory: $file")
            }
        } else if (!symbolicLink) {
            if (!file.parentFile.exists() && !file.parentFile.mkdirs()) {
                throw ZipException("Unable to create parent directories: " + file.parentFile)
            }
            try {
                // Copies until stream.read returns -1, passing each chunk's size to monitor.a.
                FileOutputStream(file).use { out ->
                    while (true) {
                        val read = stream.read(buffer, 0, buffer.size)
                        if (read == -1) break
                        out.write(buffer, 0, read)
                        monitor.a(read.toLong())
                    }
                }
            } catch (e: Exception) {
                // A failed write tries to delete the partial file before the exception is
                // rethrown.
                if (file.exists()) {
                    file.delete()
                }
                throw e
            }
        } else {
            // The link target is the whole entry content, read in one call of uncompressedSize
            // bytes; a short read throws.
            val size = header.uncompressedSize.toInt()
            val targetBytes = ByteArray(size)
            if (stream.read(targetBytes, 0, size) != size) {
                throw ZipException("Could not read complete entry")
            }
            monitor.a(size.toLong())
            // String(bytes) decodes the target with the platform default charset.
            val linkTarget = String(targetBytes)
            if (!file.parentFile.exists() && !file.parentFile.mkdirs()) {
                throw ZipException("Could not create parent directories")
            }
            try {
                val path = Paths.get(linkTarget)
                // An existing file at the link path is deleted first, since
                // Files.createSymbolicLink fails when the path already exists.
                if (file.exists() && !file.delete()) {
                    throw ZipException("Could not delete existing symlink $file")
                }
                Files.createSymbolicLink(file.toPath(), path)
            } catch (e: NoSuchMethodError) {
                // Where the runtime lacks the NIO method, the target text is written into a
                // regular file instead.
                FileOutputStream(file).use { out -> out.write(linkTarget.toByteArray()) }
            }
        }

        // Attributes and modification time are applied only to entries that are not links.
        if (!symbolicLink) {
            try {
                val path = file.toPath()
                FileHelper.applyAttributes(path, header.externalAttributes)
                val modified = header.lastModifiedTime
                // A modification time of zero or less is left unset.
                if (modified > 0L && Files.exists(path)) {
                    try {
                        Files.setLastModifiedTime(path, FileTime.fromMillis(ZipIo.dosToJavaTime(modified)))
                    } catch (e: Exception) {
                        // keeps the extracted file even if its time cannot be set
                    }
                }
            } catch (e: NoSuchMethodError) {
                // If the NIO calls are unavailable, only the modification time is set through
                // java.io.File, and no attributes are applied.
                file.setLastModified(ZipIo.dosToJavaTime(header.lastModifiedTime))
            }
        }
    }

    /**
     * Looks up a child by visible index; an index that maps to -1 is passed on to getChildAt,
     * which returns null for an out-of-range position.
     */
    fun getChildViewAt(visibleIndex: Int): View? {
        val pos = toRawChildIndex(visibleIndex)
        val recyclerView = (primary as ChildHelperCallback).recyclerView as RecyclerView
        return recyclerView.getChildAt(pos)
    }

    fun getVisibleChildCount(): Int {
        val recyclerView = (primary as ChildHelperCallback).recyclerView as RecyclerView
        // Hidden views are subtracted, so the count covers only children that happen has not
        // hidden.
        return recyclerView.childCount - (tertiary as ArrayList<*>).size
    }

    @Throws(IOException::class)
    fun getImageType(): ImageType {
        // Type 20 parses primary's rewound ByteBuffer with the parsers in secondary; type 21
        // resets the stream and uses the parsers in tertiary with the pool in secondary; other
        // types try each parser in turn on the file descriptor.
        return when (type) {
            20 -> {
                val buffer = Buffers.rewind(primary as ByteBuffer)
                ImageTypes.fromBuffer(secondary as ArrayList<*>, buffer)
            }
            21 -> {
                val source = (primary as com.bumptech.glide.load.data.i_2).b as RecyclableStream
                source.reset()
                ImageTypes.fromStream(tertiary as ArrayList<*>, source, secondary as Rm)
            }
            else -> {
                val rewinder = tertiary as com.bumptech.glide.load.data.i_2
                val arrayPool = primary as Rm
                val parsers = secondary as ArrayList<*>
                val size = parsers.size
                var index = 0
                while (index < size) {
                    val parser = parsers[index] as HeaderParser
                    var inputStream: RecyclableStream? = null
                    // Each parser gets a new stream over the same descriptor; the stream is
                    // released and rewinder.e() is called again in finally, even if the parser
                    // throws.
                    val parsedType = try {
                        inputStream = RecyclableStream(FileInputStream(rewinder.e().fileDescriptor), arrayPool)
                        parser.getType(inputStream)
                    } finally {
                        inputStream?.release()
                        rewinder.e()
                    }
                    // The first parser that recognises the data wins; if every parser answers
                    // UNKNOWN, or the list is empty, the result is UNKNOWN.
                    if (parsedType != ImageType.UNKNOWN) return parsedType
                    index++
                }
                ImageType.UNKNOWN
            }
        }
    }

    // Converts an index among visible children into an index among all children, skipping hidden ones
    fun toRawChildIndex(visibleIndex: Int): Int {
        // A negative visible index maps to -1.
        if (visibleIndex < 0) return -1
        val recyclerView = (primary as ChildHelperCallback).recyclerView as RecyclerView
        val childCount = recyclerView.childCount
        var scannedChildren = visibleIndex
        // Starts at visibleIndex and moves forward by numMoved, the gap between visibleIndex and
        // scannedChildren minus bucket.i(scannedChildren), until that gap is zero.
        while (scannedChildren < childCount) {
            val bucket = secondary as M0_2
            val offset = scannedChildren - bucket.i(scannedChildren)
            val numMoved = visibleIndex - offset
            if (numMoved == 0) {
                var i = scannedChildren
                // After that, steps past every position where bucket.m is true and returns the
                // first position where it is false.
                while (bucket.m(i)) {
                    i++
                }
                return i
            }
            scannedChildren += numMoved
        }
        // Running past the child count returns -1.
        return -1
    }

    /**
     * Uses the raw index as given, without the hidden-child mapping.
     */
    fun getChildAt2(index: Int): View? {
        val recyclerView = (primary as ChildHelperCallback).recyclerView as RecyclerView
        return recyclerView.getChildAt(index)
    }

    override fun toString(): String {
        return when (type) {
            // Type 26 prints secondary followed by the number of hidden views.
            26 -> (secondary as M0_2).toString() + ", hidden list:" + (tertiary as ArrayList<*>).size
            else -> super.toString()
        }
    }

    /**
     * Counts hidden children too, unlike getVisibleChildCount.
     */
    fun getChildCount2(): Int {
        val recyclerView = (primary as ChildHelperCallback).recyclerView as RecyclerView
        return recyclerView.childCount
    }

    /**
     * Returns the view model stored under key when it is an instance of modelClass; otherwise
     * creates one with the factory and stores it.
     */
    fun getOrCreateViewModel(modelClass: ClassReference, key: String): androidx.lifecycle.T_2 {
        val store = primary as androidx.lifecycle.X
        val viewModels = store.a
        val existing = viewModels[key] as androidx.lifecycle.T_2?

        val factory = secondary as androidx.lifecycle.V_2
        if (modelClass.isInstance(existing)) {
            // For an existing model and a Q_2 factory with a non-null d, N_2.a is called with the
            // model, e and d before the model is returned.
            if (factory is androidx.lifecycle.Q_2) {
                val lifecycle = factory.d
                if (lifecycle != null) {
                    val registry = factory.e!!
                    androidx.lifecycle.N_2.a(existing!!, registry, lifecycle)
                }
            }
            return existing as androidx.lifecycle.T_2
        }

        // The key is added under ExtraKeys.VIEW_MODEL_KEY in a MutableExtras built from tertiary
        // before creation.
        val extras = MutableExtras(tertiary as Extras)
        extras.map[ExtraKeys.VIEW_MODEL_KEY] = key
        val created: androidx.lifecycle.T_2 = try {
            factory.b(modelClass, extras)
        } catch (e: AbstractMethodError) {
            try {
                factory.c(modelClass.java, extras)
            } catch (e1: AbstractMethodError) {
                factory.a(modelClass.java)
            }
        }
        // Storing replaces any model under the same key, for example one of another class, and a()
        // is called on the replaced model.
        val previous = viewModels.put(key, created) as androidx.lifecycle.T_2?
        previous?.a()
        return created
    }

    /**
     * Adds the view to the hidden list and saves its accessibility state, preferring a pending
     * state over the live one; -1 means no state is pending.
     */
    fun happen(view: View) {
        (tertiary as ArrayList<Any?>).add(view)
        val callback = primary as ChildHelperCallback
        val holder = RecyclerView.J(view)
        if (holder != null) {
            val pendingState = holder.pendingAccessibilityState
            val itemView = holder.itemView
            if (pendingState != -1) {
                holder.wasImportantForAccessibility = pendingState
            } else {
                holder.wasImportantForAccessibility = itemView.importantForAccessibility
            }
            val recyclerView = callback.recyclerView as RecyclerView
            // The value 4 is View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS; when
            // recyclerView.M() is true it is queued through pendingAccessibilityState and Q0
            // instead of being set now.
            if (recyclerView.M()) {
                holder.pendingAccessibilityState = 4
                recyclerView.Q0.add(holder)
                return
            }
            itemView.importantForAccessibility = 4
        }
    }

    /**
     * Each field is a two-byte id and a two-byte size followed by that many data bytes. Example:
     * 01 00 08 00 plus eight data bytes give one field with id 1 and size 8, ending at position
     * 12.
     */
    fun parseExtraFields(length: Int, bytes: ByteArray): ArrayList<Any?>? {
        val list = ArrayList<Any?>()
        var pos = 0
        while (pos < length) {
            val field = ExtraField()
            field.headerId = readShortLe(pos, bytes).toLong()
            val size = readShortLe(pos + 2, bytes)
            field.dataSize = size
            pos += 4
            // A zero-size field keeps data null, and a size that runs past bytes makes arraycopy
            // throw, which both callers catch and replace with an empty list.
            if (size > 0) {
                val data = ByteArray(size)
                System.arraycopy(bytes, pos, data, 0, size)
                field.data = data
            }
            pos += size
            list.add(field)
        }
        // With no fields at all the result is null, which callers treat the same as absent extras.
        if (list.size > 0) {
            return list
        }
        return null
    }

    /**
     * Runs the previous pending runnable synchronously before posting the next one, so an earlier
     * event is dispatched before a later one; the new runnable goes to the front of the handler's
     * queue and is remembered in tertiary.
     */
    fun postEvent(event: androidx.lifecycle.m_2) {
        val pending = tertiary as EventDispatchRunnable?
        pending?.run()
        val runnable = EventDispatchRunnable(primary as androidx.lifecycle.u_2, event)
        tertiary = runnable
        (secondary as Handler).postAtFrontOfQueue(runnable)
    }

    /**
     * Opens a stream over the model's archive file: names ending in .zip.001 use a numbered-part
     * reader over all part files, and anything else uses a single-part reader over a
     * RandomAccessFile.
     */
    @Throws(IOException::class)
    fun openZipFile(settings: ReadSettings): EntryInputStream {
        val model = secondary as ZipArchiveModel
        val partStream: PartInputStream = if (model.file.name.endsWith(".zip.001")) {
            val zipFile = model.file
            val numbered = NumberedPartInputStream()
            val parts = FileHelper.splitFiles(zipFile)
            numbered.file = SplitRandomAccessFile(zipFile, parts)
            numbered
        } else {
            val zipFile = model.file
            val split = model.splitArchive
            val lastDisk = model.endRecord.diskNumber
            val single = SinglePartInputStream()
            single.currentDisk = 0
            single.singleByte = ByteArray(1)
            single.randomAccess = RandomAccessFile(zipFile, "r")
            single.zipFile = zipFile
            single.isSplit = split
            single.lastDisk = lastDisk
            // For a split archive, currentDisk starts at the last disk number from the end record
            // rather than at 0.
            if (split) single.currentDisk = lastDisk
            single
        }
        // Stored in tertiary so extractAll can prepare it for each entry and close it at the end.
        tertiary = partStream

        val directory = model.centralDirectory
        // The first central header, if there is one, is used to prepare the part stream before the
        // entry stream is created.
        val firstHeader: CentralFileHeader? = if (directory != null && directory.headers != null && directory.headers.size != 0) {
            model.centralDirectory.headers[0] as CentralFileHeader
        } else {
            null
        }
        if (firstHeader != null) {
            (tertiary as PartInputStream).prepareFor(firstHeader)
        }

        val source = tertiary as PartInputStream
        val entryStream = EntryInputStream()
        // A type-6 processor takes the single-int constructor's default branch, which gives
        // extractEntry its nested type-12 reader with two-, four- and eight-byte buffers.
        entryStream.headerReader = ZipProcessor(6)
        entryStream.crc = CRC32()
        entryStream.skipDataDescriptor = false
        entryStream.closed = false
        entryStream.ended = false
        // The part stream is wrapped in a PushbackInputStream with a 4096-byte pushback buffer,
        // and this wrapper is what extractEntry reads local headers from.
        entryStream.input = PushbackInputStream(source, 4096)
        entryStream.config = settings
        return entryStream
    }
}
