// Stands in for play-services-tasks' OnSuccessListener under the name the app's segmentation
// callbacks implement (TempSegmentCallback): it is that listener, for any result type.
package tasks

import com.google.android.gms.tasks.OnSuccessListener

interface SuccessCallback : OnSuccessListener<Any?>
