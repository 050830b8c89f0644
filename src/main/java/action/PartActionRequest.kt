package action

import app.filter.PagePreviewFragment

/** A part action (code 1, 2 or 3 of PagePreviewFragment.performPartAction) waiting for the user to pick a part. */
class PartActionRequest(val fragment: PagePreviewFragment, val part: Int)
