/*
 * Reads the database clock through JdbcTemplate, each method running one single-row query: today's
 * date as a midnight timestamp, and the current timestamp.
 */
package ec.com.cognoware.common.repository.impl;

import ec.com.cognoware.common.repository.interfaces.SystemInformationRepository;

import java.sql.Timestamp;
import java.util.Date;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

/**
 * SystemInformationRepositoryImpl: fechas de PostgreSQL.
 */
@Repository
public class SystemInformationRepositoryImpl implements SystemInformationRepository {

    private final JdbcTemplate jdbcTemplate;

    public SystemInformationRepositoryImpl(JdbcTemplate jdbcTemplate) {
        this.jdbcTemplate = jdbcTemplate;
    }

    @Override
    public Date getCurrentDate() {
        // The cast turns the date into a Timestamp at 00:00:00 in the database session's zone;
        // Timestamp is a subclass of java.util.Date, so it is returned as is.
        return jdbcTemplate.queryForObject("SELECT CAST(CURRENT_DATE AS TIMESTAMP)", Timestamp.class);
    }

    @Override
    public Date getCurrentTimestamp() {
        return jdbcTemplate.queryForObject("SELECT CURRENT_TIMESTAMP", Timestamp.class);
    }
}
