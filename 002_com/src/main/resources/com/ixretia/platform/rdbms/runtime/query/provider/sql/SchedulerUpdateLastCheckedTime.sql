UPDATE ry_schedulerCheck SET lastCheckedTime=:ltime, lastCheckedTimeXml=:stime WHERE id=1
