/*
 * Builds FileInfo records for files under a root folder and keeps them in a JSON cache under the
 * app's cache directory. loadFiles reads that cache while it is under one hour old. When the cache
 * is stale, missing or empty, it rebuilds it through cacheFileInfos, which walks the folder with
 * listFileInfos and writes the result. It then filters by file type and caps the count.
 * buildFileInfo serves both the folder walk and the tag and recent-history groups in
 * getFilesByTags. context is lateinit and must be set before any cache or thumbnail path is built.
 */
package app.reading

import app.util.FileUtils
import app.util.JsonParser
import app.dispatch.FileInfoComparator
import android.content.Context
import android.os.Environment
import android.util.Log
import com.rendanex.pdfscanner.model.FileInfo
import com.rendanex.pdfscanner.model.FileInfoWrapper
import com.rendanex.pdfscanner.model.FileTag
import com.rendanex.pdfscanner.model.ProjectLink
import com.rendanex.pdfscanner.model.ReadHistory
import com.rendanex.pdfscanner.model.TagLink
import java.io.File

class FileStore {
    lateinit var context: Context

    /**
     * For a type-1 file whose linked project has an existing, non-empty result file, the name,
     * size and modified time come from that result and editedPath points to it; otherwise
     * editedPath is empty. A type-7 file is its own thumb, which overrides any read-history thumb.
     */
    fun buildFileInfo(f:File, held: ReadHistory?, link: TagLink?):FileInfo{
        val fileType = FileInfo.getFileType(f.extension)
        var result: File? = null
        // type 1 files may have an edited copy linked through a project
        if (fileType == 1) {
            val pPath = f.path
            val project = ProjectLink.findByPath(pPath)
            if (project != null) {
                val resultImage = File(project.resultPath)
                if (resultImage.exists() && resultImage.length() > 0) {
                    result = resultImage
                }
            }
        }
        return FileInfo().apply {
            this.fileType = fileType
            this.path = f.path
            this.editedPath = result?.path ?: ""
            if (held != null) {
                this.thumb = File(context.filesDir, "reading/${held.readingId}/thumb.jpg").path
            }
            if(fileType==7){
                this.thumb = f.path
            }
            this.displayName = result?.name ?: f.name
            this.size = result?.length() ?: f.length()
            this.modified = result?.lastModified() ?: f.lastModified()
            if (link != null) {
                this.tags = link.strTags
            }
        }
    }

    /**
     * Walks depth-first and skips files with no extension; a folder that cannot be listed gives an
     * empty list. Each level sorts its own list with FileInfoComparator(2), and the top level
     * orders the merged result.
     */
    fun listFileInfos(root:File): ArrayList<FileInfo> {
        val result= ArrayList<FileInfo>()
        val files = root.listFiles()
        if (files != null) {
            files.forEach { file ->
                if(file.isDirectory){
                    result.addAll(listFileInfos(file))
                }else {
                    if(file.extension.isNotEmpty()){
                        val fileInfo = buildFileInfo(file, null,null)
                        result.add(fileInfo)
                    }
                }
            }
            if (result.size > 1) {
                result.sortWith(FileInfoComparator(2))
            }
        }
        return result
    }

    /**
     * An empty name maps to root.json and any other name to cache_<name>.json; the key is the bare
     * folder name, not its path.
     */
    fun getCacheFile(name:String):File{
        val cacheDir = File(context.cacheDir, "files")
        if(!cacheDir.exists()){
            cacheDir.mkdirs()
        }
        return File(cacheDir,if(name.isEmpty()) {
            "root.json"
        }else {
            "cache_$name.json"
        })
    }

    fun cacheFileInfos(f:File):ArrayList<FileInfo>{
        val fileInfos = listFileInfos(f)
        val infoWrapper = FileInfoWrapper(fileInfos)
        val parser = JsonParser()
        val cacheFile = getCacheFile(f.name)
        Log.d("StoreProvider", "cacheFileInfo: ${cacheFile.path}")
        FileUtils.writeText(cacheFile, parser.toJson(infoWrapper))
        // Stamps the write time so that loadFiles measures the one-hour freshness window from it.
        cacheFile.setLastModified(System.currentTimeMillis())
        return fileInfos
    }

    fun loadFiles(types:IntArray, rootFile:File, max:Int):ArrayList<FileInfo>{
        val fileInfos:List<FileInfo> = rootFile.run {
            val cacheFile = getCacheFile(name)
            // Fresh means the file exists, has a positive timestamp and is younger than 60 × 60 ×
            // 1000 = 3,600,000 ms; a fresh but empty cache is still rebuilt.
            if(cacheFile.exists()
                &&cacheFile.lastModified()>0
                && (System.currentTimeMillis() - cacheFile.lastModified() < 60 * 60 * 1000)){
                Log.d("FileLoader",": Not Expired")
                fileInfoFromCache(this).apply {
                    if(this.isEmpty()){
                        addAll(cacheFileInfos(rootFile))
                    }
                }
            }else{
                Log.d("FileLoader",":  Expired")
                cacheFileInfos(rootFile)
            }
        }

        val result = ArrayList<FileInfo>()
        var count = 0
        // Keeps infos whose fileType appears in types, in cache order, and stops once max have
        // matched. Because the check comes after the add, a max of 0 still admits one match.
        for (info in fileInfos) {
            val type = info.fileType
            var matched = false
            for (i in types.indices) {
                if (type == types[i]) {
                    matched = true
                    break
                }
            }
            if (matched) {
                result.add(info)
                count++
                if (count >= max) break
            }
        }
        return result
    }

    private fun fileInfoFromCache(rootFile: File): MutableList<FileInfo> {
        Log.d("StoreProvider", "fileInfoFromCache: ")
        val file = getCacheFile(rootFile.name)
        val json = if (file.exists() && file.length() > 0) {
             FileUtils.readText(file)
        } else {
            ""
        }
        if (json!!.isNotEmpty()) {
            val parser = JsonParser()
            return  (parser.fromJson(FileInfoWrapper::class.java, json) as FileInfoWrapper).list.toMutableList()
        }
        return ArrayList()
    }


    /**
     * The name recent builds its group from the read history instead of tag links. Every other
     * name becomes a FileTag of the files linked to it, with their history passed in so thumbs
     * resolve. Duplicate names give duplicate groups.
     */
    fun getFilesByTags(names:ArrayList<String>): ArrayList<FileTag> {
        Log.d("StoreProvider", "getFilesByTags: $names")
        val result = ArrayList<FileTag>()
        for (tag in names){
            if(tag== "recent"){
                addRecentFiles(tag,result)
            }else {
                val links = TagLink.findByTag(tag)
                val fileTag = FileTag(tag)
                for (link in links) {
                    fileTag.files.add(buildFileInfo(File(link.path), ReadHistory.get(link.path),link))

                }
                result.add(fileTag)
            }
        }
        return result
    }

    private fun addRecentFiles(tag: String, result: ArrayList<FileTag>) {
        val recentList = ReadHistory.recentList()
        val fileTag = FileTag(tag)
        fileTag.files.addAll(recentList.map { item ->
            buildFileInfo(File(item.path), item, TagLink.findByPath(item.path))
        })
        result.add(fileTag)
    }

    // type 0 loads types 1, 2, 4 and 3 together
    fun loadFilesByType(type:Int,max:Int):ArrayList<FileInfo>{
        var result = if(type==0){
            loadFiles(intArrayOf(1, 2, 4, 3), Environment.getExternalStorageDirectory(),max)
        }else{
            loadFiles(intArrayOf(type), Environment.getExternalStorageDirectory(),max)
        }
        return result
    }


}
