/*
 * Contract for current date, time, year and day values in plain and database-sourced variants,
 * plus the current user's id, email, name, audit data and subsidiaries, and a user-id lookup by
 * user name.
 */
package ec.com.cognoware.common.service.interfaces;

import ec.com.cognoware.common.dto.CurrentAuditDto;

import java.util.Date;
import java.util.List;

public interface SystemInformationService {

    Date getCurrentDate();

    Date getCurrentTimestamp();

    int getCurrentYear();

    int getCurrentDayOfMonth();

    Date getCurrentDateFromDataBase();

    Date getCurrentTimestampFromDataBase();

    String getCurrentIdUser();

    String getCurrentEmailUser();

    String getCurrentFullName();

    CurrentAuditDto getCurrentAudit();

    String idCurrentUserByUserName(String userName);

    List<String> getCurrentSubsidiares();
}
