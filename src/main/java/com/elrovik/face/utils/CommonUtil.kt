/*
 * Image helpers for the app: they choose decode sample sizes, copy picture bytes into the app
 * cache, draw a watermark in the bottom-right corner and save pictures into the shared Pictures
 * collection through MediaStore. Saving to the gallery branches on API level: before Q the code
 * writes a real file path into the DATA column, while on Q and later it inserts a row with
 * IS_PENDING set to 1 and clears it only after the bytes are written. On the pre-Q path,
 * savePicToAlbum calls saveImageToAlbum, which runs createImageUri, then writeImageWithWatermark,
 * then updateMediaEntry in that order. Portrait and model files live under the cache directory
 * from AndroidUtils. compressPortraitImage refills the portrait/temp folder that
 * getTempPortraitFile later reads.
 */
package com.elrovik.face.utils

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.media.ExifInterface
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.os.Environment
import android.provider.MediaStore
import android.provider.MediaStore.Images
import android.provider.MediaStore.MediaColumns

import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.destination
import id.zelory.compressor.constraint.quality
import id.zelory.compressor.constraint.size

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 通用工具类
 */
@Suppress("OPT_IN_USAGE")
object CommonUtil {

	/**
	 * Standard Pictures folder name; it is the RELATIVE_PATH root on Q and later and the public
	 * directory name on older versions.
	 */
	private val picturesDirectory = Environment.DIRECTORY_PICTURES

	/**
	 * 计算图片的缩放系数
	 */
	fun calculateSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
		AppLogger.log("CommonUtil", "calculateSampleSize") // 日志输出
		// Expects options filled by an earlier bounds-only decode, so outWidth and outHeight hold
		// the source size without pixels loaded.
		val height = options.outHeight
		val width = options.outWidth
		AppLogger.log("CommonUtil", "width= $width") // 日志输出
		AppLogger.log("CommonUtil", "height= $height") // 日志输出
		var inSampleSize = 1
		if (height > reqHeight || width > reqWidth) {
			// 计算宽高实际调整的比例
			val halfHeight = height / 2
			val halfWidth = width / 2
			AppLogger.log("CommonUtil", "halfWidth= $halfWidth") // 日志输出
			AppLogger.log("CommonUtil", "halfHeight= $halfHeight") // 日志输出
			// Keeps doubling while both halved sides, divided by the current factor, still reach
			// the requested size. Example: 4000x3000 with 1024x1024 gives halves 2000 and 1500;
			// factor 1 passes and becomes 2, then 750 < 1024 stops it, so the decode is 2000x1500.
			while (halfHeight / inSampleSize >= reqHeight
				&& halfWidth / inSampleSize >= reqWidth
			) {
				inSampleSize *= 2
			}
		}
		AppLogger.log("CommonUtil", "inSampleSize = $inSampleSize") // 日志输出
		return inSampleSize
	}


	/**
	 * Streams the uri's content into file in 1 KB chunks and returns file. It returns null when
	 * the provider gives no stream or any step throws, and a partly written file stays on disk in
	 * that case.
	 */
	private fun copyUriToFile(context: Context, uri: Uri, file: File): File? {
		AppLogger.log("CommonUtil", "copyFile") // 日志输出
		var inputStream: InputStream? = null
		var ops: OutputStream? = null
		try {
			inputStream = context.contentResolver.openInputStream(uri)
			if (inputStream != null) {
				ops = FileOutputStream(file)
				val buffer = ByteArray(1024)
				var byteCount: Int
				// read returns -1 at the end of the stream, so the loop stops on the first
				// non-positive count.
				while (inputStream.read(buffer).also { byteCount = it } > 0) {
					ops.write(buffer, 0, byteCount)
				}
				return file
			} else {
				return null
			}
		} catch (e: Exception) {
			e.printStackTrace()
			AppLogger.log("CommonUtil", "copyFile error: $e") // 日志输出
			return null
		} finally {
			// Runs on both success and failure; the output is flushed before it is closed.
			inputStream?.close()
			ops?.flush()
			ops?.close()
		}
	}

	/**
	 * Overwrites dest; exceptions are only printed, so the caller cannot tell whether the copy
	 * happened.
	 */
	fun copyFile(source: File, dest: File) {
		try {
			FileInputStream(source).use { inputStream ->
				FileOutputStream(dest).use { outputStream ->
					inputStream.copyTo(outputStream)
				}
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	/**
	 * With a watermark, it decodes the file, draws the scaled watermark on a mutable copy and
	 * writes PNG. Without one, it copies the file bytes unchanged. It always closes os and
	 * recycles the caller's watermark bitmap, which cannot be reused afterwards.
	 */
	fun writeImageWithWatermark(file: File, os: OutputStream, watermark: Bitmap?) {
		var bitmap: Bitmap? = null
		var copy: Bitmap? = null
		var scaleWatermark: Bitmap? = null
		try {
			if (watermark != null) {
				bitmap = BitmapFactory.decodeFile(file.absolutePath)

				// 创建与原图大小相同的Bitmap
				copy = bitmap.copy(bitmap.config, true)
				val canvas = Canvas(copy)

				// 水印图片缩放为原图宽度的24%
				val scale = bitmap.width * 0.24f / watermark.width
				// The watermark is scaled to 24% of the photo width. Example: a 2000 px photo and
				// a 500 px watermark give 2000*0.24/500 = 0.96, so the watermark is drawn about
				// 480 px wide.
				val matrix = Matrix()
				matrix.postScale(scale, scale)
				scaleWatermark = Bitmap.createBitmap(
					watermark, 0, 0, watermark.width, watermark.height, matrix, false
				)

				// 计算水印绘制位置
				val x = bitmap.width - scaleWatermark.width
				// Placing the top-left corner at width minus width and height minus height puts
				// the watermark's right and bottom edges flush with the photo's edges.
				val y = bitmap.height - scaleWatermark.height

				// 绘制水印
				canvas.drawBitmap(scaleWatermark, x.toFloat(), y.toFloat(), null)

				copy.compress(Bitmap.CompressFormat.PNG, 100, os)
			} else {
				FileInputStream(file).use { inputStream ->
					inputStream.copyTo(os)
				}
			}
		} catch (e: Exception) {
			e.printStackTrace()
		} finally {
			// Closes the stream that the caller passed in, even when an exception occurred.
			os.close()
			bitmap?.recycle()
			copy?.recycle()
			watermark?.recycle()
			scaleWatermark?.recycle()
		}
	}

	/**
	 * Deletes only regular files directly inside portrait; subfolders such as temp and their
	 * contents are kept.
	 */
	fun clearPortraitFiles() {
		val portraitDir = File(AndroidUtils.getCacheDirectory(), "portrait")
		if (portraitDir.exists()) {
			portraitDir.listFiles()?.forEach { file ->
				if (file.isFile) {
					file.delete()
				}
			}
		}
	}

	/**
	 * 修改媒体文件，并添加到媒体库
	 */
	private fun updateMediaEntry(uri: Uri, context: Context, resolver: ContentResolver, file: File?) {
		// Before Q it stores the file size and broadcasts a scan request for the uri. On Q and
		// later it clears the IS_PENDING flag set by createImageUri, so the item becomes visible
		// to other apps.
		val values = ContentValues()
		if (VERSION.SDK_INT < VERSION_CODES.Q) {
			if (file != null) {
				values.put(MediaColumns.SIZE, file.length())
			}
			resolver.update(uri, values, null, null)
			context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
		} else {
			values.put(MediaColumns.IS_PENDING, 0)
			resolver.update(uri, values, null, null)
		}
	}

	/**
	 * 获取默认的模型照片
	 */
	fun getDefaultModelFile(): File {
		// This path only holds a file after initModels has copied the bundled assets.
		return File(
			AndroidUtils.getCacheDirectory(),
			"models" + File.separator + "model_20.jpg"
		)
	}

	/**
	 * 通过路径获取文件名
	 */
	fun getFileName(filePath: String): String {
		// Keeps the text after the last '/'. A path with no slash is returned whole because
		// lastIndexOf gives -1, and a trailing slash yields an empty name.
		val startIndex = filePath.lastIndexOf("/") + 1
		return filePath.substring(startIndex)
	}

	/**
	 * 通过uri获取文件的绝对路径
	 */
	fun getPathFromUri(contentResolver: ContentResolver, fileUri: Uri): String? {
		// A content uri is looked up through its DATA column, a file uri gives its path directly,
		// and any other scheme (a null scheme becomes "null") yields null.
		return when {
			fileUri.scheme.toString().compareTo("content") == 0 -> {
				// content://开头的uri
				val cursor: Cursor? = contentResolver.query(fileUri, null, null, null, null)
				// An empty cursor gives null. If the DATA column is absent, getColumnIndexOrThrow
				// throws and the uri's own path is returned instead.
				if (cursor != null && cursor.moveToFirst()) {
					try {
						cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))
					} catch (e: Exception) {
						e.printStackTrace()
						AppLogger.log("CommonUtil", "getPathFromUri error: $e")
						fileUri.path
					} finally {
						cursor.close()
					}
				} else {
					cursor?.close()
					null
				}
			}
			fileUri.scheme.toString().compareTo("file") == 0 -> {
				// file://开头的uri
				fileUri.path
			}

			else -> {
				null
			}
		}.apply {
			// apply only logs the result and returns the same value.
			AppLogger.log("CommonUtil", "getPathFromUri = $this")
		}
	}

	/**
	 * 获取肖像文件
	 */
	fun getPortraitFile(): File? {
		return getFirstFileInDir("portrait")
	}

	/**
	 * Returns the first regular file in listFiles order, which is not sorted. It returns null when
	 * the folder is missing, empty or holds only directories.
	 */
	private fun getFirstFileInDir(dirName: String): File? {
		val portraitDir = File(AndroidUtils.getCacheDirectory(), dirName)
		if (portraitDir.exists()) {
			portraitDir.listFiles()?.forEach { file ->
				if (file.isFile) {
					return file
				}
			}
		}
		return null
	}

	/**
	 * 获取临时肖像文件
	 */
	fun getTempPortraitFile(): File? {
		return getFirstFileInDir("portrait" + File.separator + "temp")
	}

	/**
	 * 初始化模型
	 */
	suspend fun initModels(context: Context) {
		val list = mutableListOf(
			"model_1.jpeg",
			"model_2.jpeg",
			"model_3.jpeg",
			"model_4.jpeg",
			"model_5.jpeg",
			"model_6.jpeg",
			"model_7.jpg",
			"model_8.jpg",
			"model_9.jpg",
			"model_10.jpg",
			"model_11.jpg",
			"model_12.jpeg",
			"model_13.jpg",
			"model_14.jpg",
			"model_15.jpg",
			"model_16.jpg",
			"model_17.jpg",
			"model_18.jpg",
			"model_19.jpg",
			"model_20.jpg"
		)
		var filterModels: List<String> = list

		// 1. 过滤已存在的模型
		val modelDir = File(AndroidUtils.getCacheDirectory(), "models")
		if (modelDir.exists()) {
			modelDir.listFiles()?.forEach { file ->
				if (file.isFile) {
					// filter always starts from the full list, so after the loop only the last
					// listed file's name is left out.
					filterModels = list.filter { it != file.name }
				}
			}
		} else {
			// Creates the models folder on first use so that later copies have a target.
			modelDir.mkdirs()
		}

		// 2. 拷贝模型资源
		withContext(Dispatchers.IO) {
			// Runs on the IO dispatcher. A missing asset only prints its exception, and the
			// remaining names are still processed.
			filterModels.forEach {
				val dstFile = File(modelDir, it)
				// This existence check is what stops models already in the cache from being copied
				// again.
				if (!dstFile.exists()) {
					try {
						context.assets.open(it).use { inputStream ->
							FileOutputStream(dstFile).use { outputStream ->
								inputStream.copyTo(outputStream)
							}
						}
					} catch (e: Exception) {
						e.printStackTrace()
					}
				}
			}
		}
	}

	/**
	 * 获取媒体文件的Uri
	 */
	private fun createImageUri(resolver: ContentResolver, displayName: String, subDirectory: String? = null): Uri? {
		// Builds a MediaStore image row. On Q and later it uses Pictures/subDirectory as
		// RELATIVE_PATH with IS_PENDING 1. Before Q it makes the folder, picks a free name and
		// stores the absolute path in DATA. It returns null when the folder cannot be created or
		// the insert fails.
		val values = ContentValues()
		values.put(MediaColumns.MIME_TYPE, "image/*")

		// MediaStore date columns are in seconds, so milliseconds are divided by 1000.
		val nowSeconds = System.currentTimeMillis() / 1000
		values.put(MediaColumns.DATE_ADDED, nowSeconds)
		values.put(MediaColumns.DATE_MODIFIED, nowSeconds)

		val collection: Uri
		if (VERSION.SDK_INT >= VERSION_CODES.Q) {
			val relativePath = if (subDirectory != null) "$picturesDirectory/$subDirectory" else picturesDirectory
			values.put(MediaColumns.DISPLAY_NAME, displayName)
			values.put(MediaColumns.RELATIVE_PATH, relativePath)
			values.put(MediaColumns.IS_PENDING, 1)
			collection = Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
		} else {
			var directory = Environment.getExternalStoragePublicDirectory(picturesDirectory)
			if (subDirectory != null) {
				directory = File(directory, subDirectory)
			}
			if (!directory.exists() && !directory.mkdirs()) {
				AppLogger.error("CommonUtil", "save: error: can't create $picturesDirectory directory")
				return null
			}
			var file = File(directory, displayName)
			val base = file.nameWithoutExtension
			val ext = file.extension
			var count = 1
			// Appends a counter until no file or media row matches. Example: if a.png exists it
			// tries a(1).png, then a(2).png, and so on.
			while (queryImageUriByPath(resolver, file.absolutePath) != null) {
				val newName = "$base(${count}).$ext"
				count++
				file = File(directory, newName)
			}
			values.put(MediaColumns.DISPLAY_NAME, file.name)
			val filePath = file.absolutePath
			AppLogger.log("CommonUtil", "save file: $filePath")
			values.put(MediaStore.MediaColumns.DATA, filePath)
			collection = Images.Media.EXTERNAL_CONTENT_URI
		}
		return resolver.insert(collection, values)
	}

    /**
     * On Q and later it always returns null. Before Q it returns a file uri when the path is
     * readable, otherwise the content uri of the first MediaStore row whose DATA equals path, or
     * null.
     */
    private fun queryImageUriByPath(resolver: ContentResolver, path: String): Uri? {
        if (VERSION.SDK_INT >= VERSION_CODES.Q) {
            return null
        }
        val tmp = File(path)
        if (tmp.canRead() && tmp.exists()) {
            AppLogger.log("CommonUtil", "query: path: $path exists")
            return Uri.fromFile(tmp)
        }
        val collection: Uri = Images.Media.EXTERNAL_CONTENT_URI
        val cursor: Cursor? = resolver.query(
            collection,
            arrayOf(Images.ImageColumns._ID, Images.ImageColumns.DATA),
            Images.ImageColumns.DATA + " == ?",
            arrayOf(path),
            null
        )
        if (cursor == null) {
            return null
        } else {
            cursor.use {
                while (it.moveToNext()) {
                    // 找到了
                    val idIndex = it.getColumnIndexOrThrow(Images.ImageColumns._ID)
                    val id: Long = it.getLong(idIndex)
                    val uri = ContentUris.withAppendedId(collection, id)
                    AppLogger.log("CommonUtil", "query: path: $path exists uri: $uri")
                    return uri
                }
                return null
            }
        }
    }

	/**
	 * EXIF orientation values 3, 6 and 8 map to 180, 90 and 270 degree turns. Any other value
	 * leaves the matrix as identity, so mirrored orientations are not flipped.
	 */
	fun rotateBitmap(bitmap: Bitmap, orientation: Int): Bitmap {
		val matrix = Matrix()
		when (orientation) {
			3 -> matrix.postRotate(180f)
			6 -> matrix.postRotate(90f)
			8 -> matrix.postRotate(270f)
		}
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
	}

	/**
	 * 保存图片到相册
	 */
	@SuppressLint("Range")
	suspend fun savePicToAlbum(
		context: Context, srcFile: File, desFileName: String, watermark: Bitmap? = null
	): File {
		// If a file with this name already exists directly under public Pictures, it is returned
		// and nothing is written.
		val desFile = File(Environment.getExternalStoragePublicDirectory(picturesDirectory), desFileName)
		val absolutePath = desFile.absolutePath
		AppLogger.log("CommonUtil", absolutePath) // 日志输出
		if (desFile.exists()) {
			return desFile
		}
		val uri = when (VERSION.SDK_INT) {
			in VERSION_CODES.Q..Int.MAX_VALUE -> {
				Images.Media.getContentUri("external")
			}
			else -> {
				Images.Media.EXTERNAL_CONTENT_URI
			}
		}
		// Reads the DATA path of every image in the collection and returns the first one, in any
		// folder, whose name equals desFileName.
		val cursor = context.contentResolver.query(
			uri, arrayOf(Images.Media.DATA), null, null, null
		)
		try {
			cursor?.use {
				while (it.moveToNext()) {
					val path = it.getString(it.getColumnIndex(Images.Media.DATA)) //获取图片的绝对路径
					// Only a media file of exactly this name is the existing copy; then nothing new
					// is written.
					if (File(path).name == desFileName) {
						AppLogger.log("CommonUtil", path) // 日志输出
						return File(path)
					}
				}
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}
		AppLogger.log("CommonUtil", "!desFile.exists()") // 日志输出
		// Before Q the work goes through saveImageToAlbum, and the path is then passed to the
		// media scanner.
		if (VERSION.SDK_INT < VERSION_CODES.Q) {
			saveImageToAlbum(context, srcFile, desFileName, watermark = watermark)
			//关联图库
			MediaScannerConnection.scanFile(context, arrayOf(desFile.absolutePath), arrayOf("image/*"), null)
			return desFile
		}
		val values = ContentValues()
		values.put(MediaColumns.MIME_TYPE, "image/*")
		val nowSeconds = System.currentTimeMillis() / 1000
		values.put(MediaColumns.DATE_ADDED, nowSeconds)
		values.put(MediaColumns.DATE_MODIFIED, nowSeconds)
		values.put(MediaColumns.DISPLAY_NAME, desFileName)
		values.put(MediaColumns.IS_PENDING, 1)
		val resolver = context.contentResolver
		try {
			withContext(Dispatchers.IO) {
				// Inserts the pending row first, then writes into it. On success IS_PENDING is
				// cleared; on an exception the row is deleted so no empty entry stays listed.
				val insertUri = resolver.insert(uri, values)
				if (insertUri != null) {
					val outputStream = resolver.openOutputStream(insertUri)
					var bitmap: Bitmap? = null
					var copy: Bitmap? = null
					var scaleWatermark: Bitmap? = null
					try {
						bitmap = BitmapFactory.decodeFile(srcFile.absolutePath)
						if (watermark == null) {
							// Unlike writeImageWithWatermark, the no-watermark case still decodes
							// and re-encodes the picture as PNG instead of copying its bytes.
							bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
						} else {
							copy = bitmap.copy(bitmap.config, true)
							val canvas = Canvas(copy)
							val scale = bitmap.width * 0.24f / watermark.width
							// 创建一个矩阵对象
							val matrix = Matrix()
							// 设置缩放比例
							matrix.postScale(scale, scale)
							scaleWatermark = Bitmap.createBitmap(
								watermark, 0, 0, watermark.width, watermark.height, matrix, false
							)
							val x = bitmap.width - scaleWatermark.width
							val y = bitmap.height - scaleWatermark.height
							// 根据left和top参数，确定水印的位置
							canvas.drawBitmap(scaleWatermark, x.toFloat(), y.toFloat(), null)
							copy.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
						}
						values.clear()
						values.put(MediaColumns.IS_PENDING, 0)
						resolver.update(insertUri, values, null, null)
					} catch (e: Exception) {
						e.printStackTrace()
						resolver.delete(insertUri, null, null)
					} finally {
						outputStream?.close()
						bitmap?.recycle()
						copy?.recycle()
						// The caller's watermark is recycled here too, so it cannot be reused
						// after this call.
						watermark?.recycle()
						scaleWatermark?.recycle()
					}
				}
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}
		// The returned File is built from the Pictures path and desFileName; on Q and later it is
		// not read back from the inserted row.
		return desFile
	}

	/**
	 * Returns the new content uri. It returns null when no row could be created or no output
	 * stream could be opened for it.
	 */
	fun saveImageToAlbum(
		context: Context,
		srcFile: File,
		desFileName: String,
		subDirectory: String? = null,
		watermark: Bitmap? = null
	) : Uri? {
		val resolver = context.contentResolver
		val insertUri = createImageUri(resolver, desFileName, subDirectory)
		if (insertUri == null) {
			AppLogger.log("CommonUtil", "insert: error: uri == null") // 日志输出
			return null
		}
		val outputStream = resolver.openOutputStream(insertUri)
		outputStream.use { ops ->
			if (ops == null) {
				return null
			}
			// 写入图片
			writeImageWithWatermark(srcFile, ops, watermark)
			// 更新图库
			val pictures = Environment.getExternalStoragePublicDirectory(picturesDirectory)
			// Rebuilds the expected file path so that updateMediaEntry can record its size before
			// Q; on Q and later the file argument is not used.
			val file = File(if (subDirectory != null) File(pictures, subDirectory) else pictures, desFileName)
			updateMediaEntry(insertUri, context, resolver, file)
		}
		return insertUri
	}

	/**
	 * 压缩图片
	 */
	suspend fun compressImage(context: Context, imgFile: File, dstDir: File, maxSize: Long): File {
		// Uses the Compressor library with quality 80. The size constraint lowers quality step by
		// step toward maxSize bytes, and the output keeps the source file name inside dstDir.
		return Compressor.compress(context, imgFile) {
			//默认压缩比80%
			quality(80)
			//设定目标大小
			size(maxSize, 10, 10)
			//设置压缩目录
			val dstFile = File(dstDir, imgFile.name)
			destination(dstFile)
		}
	}

	/**
	 * Empties portrait/temp, resolves the uri to a path, then either downsamples, rotates and
	 * re-encodes the picture there as JPEG, or copies its bytes unchanged. It returns null when no
	 * path is found or compression fails.
	 */
	@Suppress("NewApi")
	fun compressPortraitImage(context: Context, uri: Uri): File? {
		// 1. 获取缓存目录
		val cacheDir = File(AndroidUtils.getCacheDirectory(), "portrait" + File.separator + "temp")
		if (cacheDir.exists()) {
			//先清空文件
			cacheDir.listFiles()?.forEach { file1 ->
				file1.delete()
			}
		} else {
			cacheDir.mkdirs()
		}
		// 2. 创建文件名
		val imgPath: String? = getPathFromUri(context.contentResolver, uri)
		if (imgPath == null) {
			return null
		}
		val fileName = getFileName(imgPath)
		AppLogger.log("CommonUtil", "getFileName = $fileName") // 日志输出
		// 3. 创建目标文件
		val dstFile = File(cacheDir, fileName)
		AppLogger.log("CommonUtil", "dstFile = ${dstFile.absolutePath}") // 日志输出
		// 4. 压缩图片
		val srcFile = File(imgPath)
		// available() is used as the size estimate; -1 stays when the stream cannot be opened or
		// throws.
		var fileSize = -1
		try {
			val inputStream = context.contentResolver.openInputStream(uri)
			inputStream.use {
				if (it != null) {
					fileSize = it.available()
				}
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}
		AppLogger.log("CommonUtil", "fileSize = $fileSize") // 日志输出
		// Re-encoding happens only for a real file of at least 4*1024*1024 = 4194304 bytes, or one
		// reported as 0 bytes. Example: a 5 MB photo is compressed, while a 2 MB one or a size of
		// -1 is copied as it is.
		return if (srcFile.exists() && srcFile.isFile
			&& (fileSize >= 4 * 1024 * 1024 || fileSize == 0)
		) {
			AppLogger.log("CommonUtil", "图片压缩") // 日志输出
			var boundsBitmap: Bitmap? = null
			var bitmap: Bitmap? = null
			var rotatedBitmap: Bitmap? = null
			var outputStream: FileOutputStream? = null
			try {
				val options = BitmapFactory.Options()
				// A bounds-only decode fills outWidth and outHeight and returns no pixels, so
				// boundsBitmap stays null.
				options.inJustDecodeBounds = true
				boundsBitmap = BitmapFactory.decodeFile(imgPath, options)
				val exif = ExifInterface(imgPath)
				val orientation =
					exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
				// Caps the decode near 1024 px per side before the full decode. The same options
				// object is reused with inJustDecodeBounds turned off.
				options.inSampleSize = calculateSampleSize(options, 1024, 1024)
				options.inJustDecodeBounds = false
				bitmap = BitmapFactory.decodeFile(imgPath, options)
				rotatedBitmap = rotateBitmap(bitmap, orientation)
				// 保存压缩后的图片
				outputStream = FileOutputStream(dstFile)
				// 保存压缩后的 Bitmap 到输出流
				rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)
				// dstFile is the value of the try branch and becomes the function result.
				dstFile
			} catch (e: Exception) {
				e.printStackTrace()
				AppLogger.log("CommonUtil", "图片压缩失败：$e") // 日志输出
				null
			} finally {
				boundsBitmap?.recycle()
				bitmap?.recycle()
				rotatedBitmap?.recycle()
				outputStream?.flush()
				outputStream?.close()
			}
		} else {
			copyUriToFile(context, uri, dstFile)
		}
	}

}
