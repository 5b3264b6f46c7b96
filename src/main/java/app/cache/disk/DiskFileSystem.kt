package app.cache.disk

import stream.StreamSink
import stream.StreamSource
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

/**
 * Abstraction over the file operations used by the disk cache.
 */
interface DiskFileSystem {
  /** Returns a source which reads from the file named [file]. */
  @Throws(FileNotFoundException::class)
  fun source(file: File): StreamSource

  /** Returns a sink which writes to the file named [file].  */
  @Throws(FileNotFoundException::class)
  fun sink(file: File): StreamSink

  /** Returns a sink which appends to the end of the file named [file].  */
  @Throws(FileNotFoundException::class)
  fun appendingSink(file: File): StreamSink

  /** Removes the file named [file].  */
  @Throws(IOException::class)
  fun delete(file: File)

  /** Creates a directory named [file].  */
  fun createDirectories(file: File)

  /** Renames [from] to [to].  */
  fun atomicMove(from: File, to: File)

  /** Returns true if a file or directory exists named [file].  */
  fun exists(file: File): Boolean

  /** Returns the size of the file named [file].  */
  fun size(file: File): Long

  companion object {
    /** Default implementation.  */
    @JvmField
    val SYSTEM: SystemDiskFileSystem = SystemDiskFileSystem()
  }
}
