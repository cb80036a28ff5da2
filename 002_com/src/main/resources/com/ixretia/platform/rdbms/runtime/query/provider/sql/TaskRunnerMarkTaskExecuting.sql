INSERT INTO ry_taskExecutes (taskId, clusterNodeId) VALUES (:taskId, :clusterNodeId)
