/*
 * Contract supplying the current date and current timestamp as java.util.Date values.
 */
package ec.com.cognoware.common.repository.interfaces;

import java.util.Date;

public interface SystemInformationRepository {

    Date getCurrentDate();

    Date getCurrentTimestamp();

}
