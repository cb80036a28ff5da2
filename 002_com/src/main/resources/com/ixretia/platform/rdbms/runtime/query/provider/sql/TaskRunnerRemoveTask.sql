DELETE FROM ry_taskExecutes WHERE taskId=:taskId
