INSERT INTO ry_schedulerCheck (id, lastCheckedTime, lastCheckedTimeXml) VALUES (1, :lnow, :snow)
