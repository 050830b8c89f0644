package storage

import app.creator.ProjectCreator
import java.io.File

/** Where a captured photo goes: a new input file of the project. */
class OutputFiles(private val creator: ProjectCreator) {
    fun newFile(): File = creator.newInputFile()
}
