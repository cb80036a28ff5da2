SELECT COUNT(*) FROM ry_taskExecutes WHERE taskId=:taskId
