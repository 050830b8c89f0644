package app.util

import androidx.lifecycle.ViewModel

/**
 * Creates a new instance of [modelClass] through its no-argument constructor.
 *
 * @param modelClass a `Class` whose instance is requested
 * @return a newly created ViewModel
 */
fun createViewModel(modelClass:Class<*>):ViewModel {
	// Only a no-argument constructor is used. Reflection failures are rethrown unchecked with the
	// class named, while a non-ViewModel class fails the cast uncaught.
	try {
		val instance = modelClass.getDeclaredConstructor().newInstance()
		return instance as ViewModel
	} catch(e:NoSuchMethodException) {
		throw RuntimeException("Cannot create an instance of $modelClass", e)
	} catch(e:InstantiationException) {
		throw RuntimeException("Cannot create an instance of $modelClass", e)
	} catch(e:IllegalAccessException) {
		throw RuntimeException("Cannot create an instance of $modelClass", e)
	}
	
}
