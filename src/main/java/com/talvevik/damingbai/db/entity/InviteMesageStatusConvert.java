/*
 * Converts InviteMsgStatus values to and from their integer codes: reading scans values() for a
 * matching code, null passes through in both directions, and an unknown code throws DaoException.
 */
package com.talvevik.damingbai.db.entity;

import de.greenrobot.dao.DaoException;
import de.greenrobot.dao.converter.PropertyConverter;

public class InviteMesageStatusConvert implements PropertyConverter<InviteMsgStatus, Integer> {
    @Override
    public InviteMsgStatus convertToEntityProperty(final Integer databaseValue) {
        if (databaseValue == null) {
            return null;
        }

        if (InviteMsgStatus.values() != null) {
            // For example, 5 maps to AGREED, while 0 or 10 match nothing and reach the throw.
            for (InviteMsgStatus status : InviteMsgStatus.values()) {
                if (status.value() == databaseValue) {
                    return status;
                }
            }
        }

        throw new DaoException("Can't convert ShirtSize from database value: " + databaseValue.toString());
    }

    @Override
    public Integer convertToDatabaseValue(final InviteMsgStatus entityProperty) {
        return entityProperty == null ? null : entityProperty.value();
    }
}
