// Stands in for the Sugar ORM record base class (com.orm.SugarRecord, com.github.satyan:sugar 1.5)
// under the obfuscated name the app uses. The static finders (find, listAll, first, ...) and
// save/delete/getId/setId are SugarRecord's own.
package orm;

import com.orm.SugarRecord;

public class Record extends SugarRecord {
}
